package igniter.swipedeck.helpers;

import android.view.View;

/**
 * Called by SwipeTouchListener; each exit method receives the card view being swiped away.
 */
public interface CardListener {
    boolean onMove();

    void onExitRight(View mCardView);

    void onExitLeft(View mCardView);

    void onExitUp(View mCardView);
}
