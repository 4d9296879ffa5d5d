/*
 * Shows a RecyclerView list of ReportReason rows in which one row is highlighted with a check
 * icon. The constructors fill preferences, commonMethods and imageUtils through the app component
 * before any binding. Binding sets the text and an optional icon. When the highlighted row is
 * bound, its reasonId and message flag are saved into preferences. A click on a row's root layout
 * moves the highlight, rebinds every row and passes the position and message flag to the listener.
 */
package igniter.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.chat.ReportReason;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;

import java.util.ArrayList;

public final class UnmatchReasonAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    SessionManager preferences;
    CommonMethods commonMethods;
    ImageUtils imageUtils;
    private LayoutInflater inflater;
    private ArrayList<ReportReason> reasons;
    private Context context;
    /**
     * Stays -1 until the first click, then holds the clicked adapter position.
     */
    private int selectedPosition = -1;
    private final OnReasonSelectedListener listener;
    /**
     * Starting at 0 means that, with a non-empty list, the first row shows checked and its values
     * are saved the first time it is bound, before any click.
     */
    private int highlightedPosition = 0;

    public UnmatchReasonAdapter(Context context, OnReasonSelectedListener listener) {
        this.context = context;
        this.reasons = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // This must run before binding, because onBindViewHolder calls imageUtils and preferences.
        AppController.getAppComponent().inject(this);
    }

    public UnmatchReasonAdapter(Context context, ArrayList<ReportReason> reasons, OnReasonSelectedListener listener) {
        this.context = context;
        // The list is kept as passed, so it must not be null: getItemCount calls size() on it.
        this.reasons = reasons;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        AppController.getAppComponent().inject(this);
    }

    /**
     * Caches one row's views; rootLayout carries the holder as its tag so the shared onClick can
     * reach it.
     */
    public final class ReasonViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        CustomTextView titleText;
        ImageView checkIcon;
        LinearLayout rootLayout;

        public ReasonViewHolder(View view) {
            super(view);

            iconView = (ImageView) view.findViewById(R.id.iv_reason_image);

            titleText = (CustomTextView) view.findViewById(R.id.tv_reason);

            checkIcon = (ImageView) view.findViewById(R.id.iv_reason_select);

            rootLayout = (LinearLayout) view.findViewById(R.id.llt_reason_unmatch_root);
        }
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        final ReasonViewHolder viewHolder = (ReasonViewHolder) holder;

        ReportReason item = reasons.get(pos);

        // A null entry skips all binding, including the click listener, for that row.
        if (item != null) {

            viewHolder.titleText.setText(item.reasonMessage);

            // TextUtils.isEmpty is true for null as well as "", so either case hides the icon.
            if (!TextUtils.isEmpty(item.reasonIcon)) {

                viewHolder.iconView.setVisibility(View.VISIBLE);

                imageUtils.loadImage(context, viewHolder.iconView, item.reasonIcon);
            } else {
                viewHolder.iconView.setVisibility(View.GONE);
            }

            // The preferences are written during binding, so the saved values are rewritten each
            // time the highlighted row is rebound. For example, a click on row 2 sets
            // highlightedPosition to 2, the full rebind then reaches row 2, and its reasonId is
            // saved under "unMatchReasonId".
            if (pos == highlightedPosition) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
                preferences.prefs.edit().putInt("unMatchReasonId", item.reasonId).apply();
                preferences.prefs.edit().putBoolean("IsUnMatchReasonReq", item.message).apply();
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }

            // The tag lets onClick recover the holder, and through it the adapter position, from
            // the clicked view.
            viewHolder.rootLayout.setTag(viewHolder);
            viewHolder.rootLayout.setOnClickListener(this);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_reason_unmatch_layout, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        ReasonViewHolder holder = (ReasonViewHolder) view.getTag();
        selectedPosition = holder.getAdapterPosition();

        // Only the root layout id is handled; a click from any other view sets selectedPosition
        // and nothing else.
        switch (view.getId()) {

            case R.id.llt_reason_unmatch_root:
                holder.checkIcon.setVisibility(View.VISIBLE);
                highlightedPosition = selectedPosition;
                // A full rebind is needed so that the old row hides its check icon and the new row
                // saves its values to preferences.
                notifyDataSetChanged();
                listener.onReasonSelected(selectedPosition, this.reasons.get(selectedPosition).message);
                break;

        }

    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(int position, boolean message);
    }
}
