/*
 * Shows three menu groups in a RecyclerView, each able to open one child row beneath it, and keeps
 * which groups are open across saved instance state. setAdapter accepts only an ExpandableAdapter,
 * whose expandedState map (group index to open flag) drives the row count, view types and binding
 * through a walk from flat position to group. Clicking a group row flips its flag, notifies the
 * single inserted or removed row, stores the opened index in preferences and plays the holder's
 * expand or collapse. Save copies the map into SavedState and restore puts it back on the adapter,
 * so an adapter must be set before restore.
 */
package igniter.views.customize;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.trioangle.igniter.R;

import igniter.configs.SessionManager;

/**
 * This class used to create layout for expandable menu list
 */



public class ExpandableRecyclerView extends RecyclerView {

    /**
     * States that are not a SavedState go straight to RecyclerView. The restored map replaces the
     * adapter's map by reference; with no adapter set, it is dropped.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.superState);
        if (getAdapter() != null) {
            ((ExpandableAdapter) getAdapter()).expandedState = savedState.expandedState;
        }
    }

    /**
     * The SavedState points at the adapter's live map, not a copy, so toggles made before it is
     * parceled are included.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        if (getAdapter() != null) {
            savedState.expandedState = ((ExpandableAdapter) getAdapter()).expandedState;
        }
        return savedState;
    }

    /**
     * Save, restore and the click logic all cast getAdapter() to ExpandableAdapter, so any other
     * adapter, including null, throws IllegalArgumentException.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof  ExpandableAdapter)) {
            throw new IllegalArgumentException("adapter has to be of type ExpandableRecyclerView.Adapter");
        }
        super.setAdapter(adapter);
    }

    /**
     * Group holders of this type get setExpanded on bind and expand or collapse on click; other
     * holder types are bound but skip these calls.
     */
    public static abstract class ExpandableViewHolder extends RecyclerView.ViewHolder {
        public ExpandableViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void expand();

        public abstract void setExpanded(boolean expanded);

        public abstract void collapse();


    }

    /**
     * Lays out groups 0 to 2, each followed by exactly one child row when open, so there are 3 to
     * 6 rows. Flat positions interleave groups with their open children.
     */
    public static abstract class ExpandableAdapter<CVH extends RecyclerView.ViewHolder, GVH extends RecyclerView.ViewHolder, C, G>
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public SessionManager sessionManager;
        /**
         * Group index to open flag; SparseBooleanArray.get returns false for absent keys, so every
         * group starts closed.
         */
        SparseBooleanArray expandedState = new SparseBooleanArray();

        protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

        protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

        /**
         * position here is the group index, not the flat position, and is captured when the row is
         * bound. The holder's flag is synced without animation before the click toggle is
         * installed.
         */
        public void onBindGroupViewHolder(final GVH holder, final int position) {
            if (holder instanceof ExpandableViewHolder) {
                ExpandableViewHolder viewHolder = (ExpandableViewHolder) holder;
                viewHolder.setExpanded(isExpanded(position));
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model change and row notification happen first, then the holder
                    // animation.
                    if (isExpanded(position)) {
                        collapse(position);
                        if (holder instanceof ExpandableViewHolder) {
                            ExpandableViewHolder viewHolder = (ExpandableViewHolder) holder;
                            viewHolder.collapse();
                        }
                    } else {
                        expand(position);
                        // sessionManager must be set before a group is clicked open. Collapsing
                        // leaves the stored index unchanged.
                        sessionManager.prefs.edit().putInt("clickedMenu",position).apply();

                        if (holder instanceof ExpandableViewHolder) {
                            ExpandableViewHolder viewHolder = (ExpandableViewHolder) holder;
                            viewHolder.expand();
                        }
                    }
                }
            });


        }

        /**
         * childPosition is always 0 when called from onBindViewHolder, since each group has only
         * one child row.
         */
        public void onBindChildViewHolder(final CVH holder, final int groupPosition, int childPosition) {

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        // Maps a flat position over the three groups to group (0) or child (1) view type
        @Override
        public int getItemViewType(int flatPosition) {
            int remainingPosition = flatPosition;
            int i = 0;
            // Example with only group 0 open (rows G0, C0, G1, G2): flat 1 reaches the open group
            // 0, --remainingPosition hits 0, child. Flat 2 spends 2 at group 0 and returns group
            // at i = 1 with 0 left.
            while (i <= 2) {
                if (remainingPosition > 0 && !isExpanded(i)) {
                    remainingPosition--;
                } else {
                    if (remainingPosition <= 0 || !isExpanded(i)) {
                        if (remainingPosition == 0) {
                            return 0;
                        }
                        continue;
                    }
                    if (--remainingPosition <= 0) {
                        return 1;
                    }
                    remainingPosition--;
                }
                i++;
            }
            // Reached when the flat position lies at or past the last row, for example flat 3 with
            // every group closed.
            throw new IndexOutOfBoundsException();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0 is the group type returned by getItemViewType; any other value builds a child
            // holder.
            if (viewType == 0) {
                return onCreateGroupViewHolder(parent);
            }
            return onCreateChildViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
            int remainingPosition = flatPosition;
            int i = 0;
            // Same walk as getItemViewType, but it hands the group index i, and for children
            // childPosition 0, to the bind methods.
            while (i <= 2) {
                if (remainingPosition > 0 && !isExpanded(i)) {
                    remainingPosition--;
                } else {
                    if (remainingPosition <= 0 || !isExpanded(i)) {
                        if (remainingPosition == 0) {
                            // These casts rely on onCreateViewHolder having built a GVH for view
                            // type 0 and a CVH otherwise.
                            onBindGroupViewHolder((GVH) holder, i);
                            return;
                        }
                        continue;
                    }
                    if (--remainingPosition <= 0) {
                        onBindChildViewHolder((CVH) holder, i, remainingPosition);
                        return;
                    }
                    remainingPosition--;
                }
                i++;
            }
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getItemCount() {
            int itemCount = 0;
            for (int i = 0; i <= 2; i++) {
                // Example: groups 0 and 2 open give 2 + 1 + 2 = 5 rows.
                itemCount += isExpanded(i) ? 2 : 1;
            }
            return itemCount;
        }

        /**
         * positionStart counts one row per earlier group plus one per earlier open child, so the
         * group sits at positionStart and its child at positionStart + 1. Example: group 0 open,
         * collapsing group 1 gives positionStart 2 and removes flat row 3. Does nothing if already
         * closed.
         */
        final void collapse(int position) {
            if (isExpanded(position)) {
                int positionStart = 0;
                for (int i = 0; i < position; ++i) {
                    ++positionStart;
                    if (isExpanded(i)) {
                        positionStart += 1;
                    }
                }
                notifyItemRangeRemoved(positionStart + 1, 1);
                expandedState.put(position, false);
            }
        }

        /**
         * Mirrors collapse. Example: all closed, expanding group 2 gives positionStart 2 and
         * inserts flat row 3. Does nothing if already open.
         */
        final void expand(int position) {
            if (!isExpanded(position)) {
                int positionStart = 0;
                for (int i = 0; i < position; ++i) {
                    ++positionStart;
                    if (isExpanded(i)) {
                        positionStart += 1;
                    }
                }
                notifyItemRangeInserted(positionStart + 1, 1);
                expandedState.put(position, true);
            }
        }

        final boolean isExpanded(int position) {
            return expandedState.get(position);
        }
    }

    /**
     * Carries RecyclerView's own state plus the expanded map through a Parcel. EMPTY_STATE and
     * null are swapped at each end: reading a null parent state yields EMPTY_STATE, and building
     * from EMPTY_STATE stores null.
     */
    static class SavedState implements Parcelable {
        public static final SavedState EMPTY_STATE = new SavedState() {
        };
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        Parcelable superState;
        private SparseBooleanArray expandedState;

        SavedState() {
            superState = null;
        }

        /**
         * Read order must match writeToParcel: parent state first, then the map.
         */
        private SavedState(Parcel in) {
            Parcelable superState = in.readParcelable(ExpandableRecyclerView.class.getClassLoader());
            this.superState = superState != null ? superState : EMPTY_STATE;
            expandedState = in.readSparseBooleanArray();
        }

        SavedState(Parcelable state) {
            superState = state != EMPTY_STATE ? state : null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Parent state first, map second; the Parcel constructor reads them in this order.
            out.writeParcelable(superState, flags);
            out.writeSparseBooleanArray(expandedState);
        }
    }

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Group row showing a menu label. expand and collapse start a 200 ms decelerating animation
     * and record the new flag at once, not when the animation ends.
     */
    public static final class MenuItemViewHolder extends ExpandableViewHolder {

        public TextView menuText;
        private boolean expanded;

        public MenuItemViewHolder(final Context context) {
            super(inflate(context, R.layout.row_menu_main_list, null));
            // The layout params are needed because the row is inflated without a parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            menuText = (TextView) itemView.findViewById(R.id.tvMainMenu);

        }

        /**
         * Animates 0 to 1 and marks the row open.
         */
        @Override
        public void expand() {
            ValueAnimator animator = ValueAnimator.ofFloat(0,1);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                }
            });
            animator.start();
            expanded = true;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        /**
         * Animates 1 to 0 and marks the row closed.
         */
        @Override
        public void collapse() {
            ValueAnimator animator = ValueAnimator.ofFloat(1,0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                }
            });
            animator.start();
            expanded = false;
        }
    }


}
