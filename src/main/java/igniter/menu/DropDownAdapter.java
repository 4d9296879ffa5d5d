package igniter.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

public final class DropDownAdapter extends BaseAdapter {

    private Context context;
    private int layoutResId;
    private String[] labels;
    private int[] iconResIds;


    /**
     * resIds may be null or shorter than labels; rows past its end show no icon.
     */
    public DropDownAdapter(Context context, int[] resIds, String[] labels) {
        this.context = context;
        layoutResId = R.layout.drop_down_menu_row;
        this.iconResIds = resIds;
        this.labels = labels;
    }

    @Override
    public final int getCount() {
        return labels.length;
    }

    @Override
    public final Object getItem(int i) {
        return labels[i];
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        DropDownViewHolder holder;
        if (view == null) {
            holder = new DropDownViewHolder();
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutResId, viewGroup, false);

            holder.textView = view.findViewById(R.id.tv_list_item);

            // Runs only when a row is first inflated, so a recycled row keeps the id of the
            // position it was created for.
            holder.textView.setId(i);

            view.setTag(holder);
        } else {
            holder = (DropDownViewHolder) view.getTag();
        }

        holder.textView.setText(labels[i]);
        // Padding is in pixels. The else branch clears the icon because a recycled row may still
        // carry one from an earlier position.
        if (iconResIds != null && i < iconResIds.length) {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(iconResIds[i], 0, 0, 0);
            holder.textView.setCompoundDrawablePadding(10);
        } else holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        return view;
    }

    final class DropDownViewHolder {
        CustomTextView textView;
    }
}
