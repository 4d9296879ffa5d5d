/*
 * Reorders the inflated children so that a SwipeDeck child comes last and is drawn above its
 * siblings. Children are collected in order, all removed, then re-added with the deck appended. If
 * several SwipeDeck children exist, only the last is kept.
 */
package igniter.swipedeck.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import igniter.swipedeck.SwipeDeck;

import java.util.ArrayList;

public class SwipeRelativeLayout extends RelativeLayout {
    public SwipeRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Without clipping, cards dragged or tilted past the layout's bounds stay visible.
        this.setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = this.getChildCount();
        ArrayList<View> children = new ArrayList<>();
        View deck = null;

        for(int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (!(child instanceof SwipeDeck)) {
                children.add(child);
            } else {
                deck = this.getChildAt(i);
            }
        }

        this.removeAllViews();
        this.removeAllViewsInLayout();

        // re-add the children with the SwipeDeck last so it is drawn on top
        for(View child : children) {
          // Index -1 appends. Passing true skips a layout request per child; the single
          // requestLayout at the end covers them all.
          this.addViewInLayout(child, -1, child.getLayoutParams(), true);
        }

        if (deck != null) {
            this.addViewInLayout(deck, -1, deck.getLayoutParams(), true);
        }

        this.invalidate();
        this.requestLayout();
    }
}
