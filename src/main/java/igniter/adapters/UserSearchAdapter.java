/*
 * Shows a RecyclerView list of PlanFlags rows labelled by name. The constructor fills preferences,
 * commonMethods and imageUtils through the app component. Binding sets the label and attaches this
 * adapter as the click listener of each row's root layout. A click on the cb_selection id flips
 * that entry's enabled flag and rebinds only that row. A click on the root layout ends the hosting
 * activity with result code 100.
 */
package igniter.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomCheckBox;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import de.hdodenhof.circleimageview.CircleImageView;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.chat.PlanFlags;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;

import java.util.ArrayList;

public final class UserSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    SessionManager preferences;
    CommonMethods commonMethods;
    ImageUtils imageUtils;
    private LayoutInflater inflater;
    private ArrayList<PlanFlags> users;
    private Context context;
    /**
     * Overwritten on every click with the clicked holder's adapter position.
     */
    private int selectedPosition;

    public UserSearchAdapter(Context context, ArrayList<PlanFlags> users) {
        this.context = context;
        this.users = users;
        inflater = LayoutInflater.from(context);
        // Fills preferences, commonMethods and imageUtils, which binding uses.
        AppController.getAppComponent().inject(this);
    }

    /**
     * Caches one row's views; rootLayout is tagged with the holder so that onClick can find it.
     */
    public final class UserViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;
        CustomTextView nameText;
        private CustomCheckBox selectionBox;
        RelativeLayout rootLayout;

        public UserViewHolder(View view) {
            super(view);

            avatarView = (CircleImageView) view.findViewById(R.id.civ_user_image);

            nameText = (CustomTextView) view.findViewById(R.id.tv_user_name);

            selectionBox = (CustomCheckBox) view.findViewById(R.id.cb_selection);

            rootLayout = (RelativeLayout) view.findViewById(R.id.rlt_user_search_root);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final UserViewHolder viewHolder = (UserViewHolder) holder;

        PlanFlags item = users.get(pos);

        if (item != null) {

            // An empty label leaves whatever text the view already holds, which may come from a
            // recycled row.
            if (commonMethods.isNotEmpty(item.label)) {
                viewHolder.nameText.setText(item.label);
            }

            // The holder stored as the tag is what onClick casts back.
            viewHolder.rootLayout.setTag(viewHolder);
            viewHolder.rootLayout.setOnClickListener(this);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_chat_user_search_layout, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // This cast requires the clicked view to carry a UserViewHolder tag, as set in
        // onBindViewHolder.
        UserViewHolder holder = (UserViewHolder) view.getTag();
        selectedPosition = holder.getAdapterPosition();

        switch (view.getId()) {

            case R.id.cb_selection:
                PlanFlags flags = users.get(selectedPosition);
                if (flags != null) {
                    // For example, an entry with enabled true becomes false, and notifyItemChanged
                    // rebinds that one row.
                    flags.enabled = !flags.enabled;
                    notifyItemChanged(selectedPosition);
                }
                break;

            case R.id.rlt_user_search_root:
                // The result carries an empty Intent; the casts require the adapter's context to
                // be an AppCompatActivity, or they throw ClassCastException.
                Intent intent = new Intent();
                ((AppCompatActivity) context).setResult(100, intent);
                ((AppCompatActivity) context).finish();
                break;

        }

    }
}
