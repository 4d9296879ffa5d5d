package igniter.countries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

/**
 * Adapter over three parallel string arrays read from resources. Row i uses index i in all three
 * arrays.
 */
public final class CountryCodeAdapter extends BaseAdapter {

    private String[] iconNames;
    private String[] countryCodes;
    private String[] countryNames;
    private Context context;
    LayoutInflater inflter;

    public CountryCodeAdapter(Context applicationContext) {
        this.context = applicationContext;
        inflter = (LayoutInflater.from(applicationContext));

        iconNames = applicationContext.getResources().getStringArray(R.array.slide_icon);
        countryCodes = applicationContext.getResources().getStringArray(R.array.country_code);
        countryNames = applicationContext.getResources().getStringArray(R.array.country_name);
    }

    @Override
    public int getCount() {
        // The count comes from the names array. The icon and code arrays must be at least as long,
        // or getView throws for the trailing rows.
        return countryNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        // A passed-in view is reused, and the holder kept in its tag spares repeated findViewById
        // lookups. A new row is inflated only when none is passed in.
        if (view == null) {

            viewHolder = new ViewHolder();
            view = inflter.inflate(R.layout.row_country_code_spinner, null);
            viewHolder.flagView = (CustomTextView) view.findViewById(R.id.tv_country_flag);
            viewHolder.nameView = (CustomTextView) view.findViewById(R.id.tv_country_name);
            viewHolder.codeView = (CustomTextView) view.findViewById(R.id.tv_country_code);

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.flagView.setText(iconNames[i]);
        viewHolder.nameView.setText(countryNames[i]);
        viewHolder.codeView.setText(countryCodes[i]);


        // The flag text is still set, but the view is hidden on every bind, so recycled rows stay
        // hidden too.
        viewHolder.flagView.setVisibility(View.GONE);

        return view;
    }

    final class ViewHolder {
        CustomTextView flagView;
        CustomTextView nameView;
        CustomTextView codeView;
    }
}
