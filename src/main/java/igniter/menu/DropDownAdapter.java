/*
 * Backs a drop-down list with one row per label. Each row is a drop_down_menu_row whose text view
 * shows the label and, when an icon resource exists for that index, a left icon. Rows are recycled
 * through a view holder kept in the view's tag, so getView inflates only when no convertView is
 * passed in. The item is the label string, and the id is the position.
 */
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
     * iconResIds may be null or shorter than labels; rows past its end show no icon.
     */
    public DropDownAdapter(Context context, int[] iconResIds, String[] labels) {
        this.context = context;
        layoutResId = R.layout.drop_down_menu_row;
        this.iconResIds = iconResIds;
        this.labels = labels;
    }

    @Override
    public final int getCount() {
        // labels must be non-null; its length is the row count.
        return labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return labels[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DropDownViewHolder holder;
        if (convertView == null) {
            holder = new DropDownViewHolder();
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResId, parent, false);

            holder.textView = convertView.findViewById(R.id.tv_list_item);

            // This runs only at inflation, so a recycled row keeps the id of the position it was
            // first built for.
            holder.textView.setId(position);

            convertView.setTag(holder);
        } else {
            holder = (DropDownViewHolder) convertView.getTag();
        }

        holder.textView.setText(labels[position]);
        // Example: with 3 labels and 2 icons, row 2 takes the else branch. Clearing the drawable
        // there stops a recycled row from keeping an icon drawn for an earlier row.
        if (iconResIds != null && position < iconResIds.length) {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(iconResIds[position], 0, 0, 0);
            // The padding value is in pixels.
            holder.textView.setCompoundDrawablePadding(10);
        } else holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        return convertView;
    }

    final class DropDownViewHolder {
        CustomTextView textView;
    }
}
