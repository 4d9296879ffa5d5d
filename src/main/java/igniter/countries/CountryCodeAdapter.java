/*
 * Feeds a list or spinner with country rows built from three parallel string-array resources: flag
 * icons, dialing codes and names. getCount follows the names array, and getView reads the same
 * index from all three, so the arrays must be equally long and in matching order. Rows are reused
 * through a ViewHolder kept as the view's tag.
 */
package igniter.countries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

public final class CountryCodeAdapter extends BaseAdapter {

    private String[] iconNames;
    private String[] countryCodes;
    private String[] countryNames;
    private Context context;
    LayoutInflater inflater;

    public CountryCodeAdapter(Context applicationContext) {
        this.context = applicationContext;
        inflater = (LayoutInflater.from(applicationContext));

        iconNames = applicationContext.getResources().getStringArray(R.array.slide_icon);
        countryCodes = applicationContext.getResources().getStringArray(R.array.country_code);
        countryNames = applicationContext.getResources().getStringArray(R.array.country_name);
    }

    @Override
    public int getCount() {
        return countryNames.length;
    }

    /**
     * No item object or stable id is given, so a caller maps the selected position back into the
     * arrays itself.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A new row is inflated and its three text views cached in the tag; a recycled row reuses
        // that holder and skips the view lookups.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_country_code_spinner, null);
            viewHolder.flagView = (CustomTextView) convertView.findViewById(R.id.tv_country_flag);
            viewHolder.nameView = (CustomTextView) convertView.findViewById(R.id.tv_country_name);
            viewHolder.codeView = (CustomTextView) convertView.findViewById(R.id.tv_country_code);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.flagView.setText(iconNames[position]);
        viewHolder.nameView.setText(countryNames[position]);
        viewHolder.codeView.setText(countryCodes[position]);


        // The flag text is set but then hidden, so only the name and code show.
        viewHolder.flagView.setVisibility(View.GONE);

        return convertView;
    }

    final class ViewHolder {
        CustomTextView flagView;
        CustomTextView nameView;
        CustomTextView codeView;
    }
}
