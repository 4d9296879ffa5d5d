package igniter.views.modes.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every cell the same spacing on all four sides, so the gap between two neighbouring cells
 * is twice each value.
 */
public final class ModeItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Define horizontal spacing between cells
     */
    private int horizontalSpacing = 10;

    /**
     * Define vertical spacing between cells
     */
    private int verticalSpacing = 20;

    /**
     * Define and override method getItemOffsets
     * @param outRect - value use to hold offset
     * @param view - view
     * @param parent - recycler view
     * @param state - recycler view state
     */
    @Override
    public final void getItemOffsets(Rect outRect,  View view, RecyclerView parent,  RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        // Both sides get the same value, so neighbours sit 20 apart horizontally (10 + 10) and 40
        // apart vertically (20 + 20).
        outRect.left = outRect.right = horizontalSpacing;
        outRect.bottom = outRect.top = verticalSpacing;
    }
}
