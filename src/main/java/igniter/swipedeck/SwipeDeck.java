package igniter.swipedeck;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The deck of swipe cards. SwipeRelativeLayout keeps it drawn on top of its siblings, and
 * SwipeTouchListener animates cards out of it.
 */
public class SwipeDeck extends FrameLayout {
    /** Length in milliseconds of a card's exit or spring-back animation. */
    public static final int ANIMATION_DURATION = 200;

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
