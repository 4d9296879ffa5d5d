/*
 * Feeds a RecyclerView with the rows of the edit profile image list. Each row shows its zero-based
 * position as a count, plus either an add icon or a close icon with a loaded image.
 * onCreateViewHolder inflates the row layout through the inflater field. onBindViewHolder then
 * switches the icons by position, and the ViewHolder caches the row's four views so binding needs
 * no lookups.
 */
package igniter.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.utils.ImageUtils;

/**
 * Adapter for the edit profile image list
 */
public final class EditProfileAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Filled by EditProfileAdapter_MembersInjector from its provider; it is used only when the row
     * at position 1 loads its picture.
     */
    ImageUtils imageUtils;
    private Context context;
    private LayoutInflater inflater;
    private int itemCount;

    @Override
    public int getItemCount() {
        // The row count comes straight from this field, not from a data list.
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_edit_profile_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final ViewHolder holder = (ViewHolder) viewHolder;
        // Set your Data here.
        holder.countText.setText(String.valueOf(position));

        // Only position 1 gets the close icon and the image; positions 0 and 2, for example, show
        // the add icon. Both branches set both icons, so a recycled holder never keeps the other
        // state.
        if (position == 1) {
            holder.closeIcon.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.GONE);
            imageUtils.loadImageCurve(context, holder.image, "http://i.imgur.com/rFLNqWI.jpg", 0);

        } else {
            // set the visibility in else{} case.
            holder.closeIcon.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.getAdapterPosition();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CustomTextView countText, addIcon, closeIcon;

        /**
         * Looks the row's views up once per holder, so later binds reuse them.
         */
        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_user_image);
            countText = (CustomTextView) v.findViewById(R.id.tv_count);
            addIcon = (CustomTextView) v.findViewById(R.id.tv_add_icon);
            closeIcon = (CustomTextView) v.findViewById(R.id.tv_close_icon);
        }
    }
}
