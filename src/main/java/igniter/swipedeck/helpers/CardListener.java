/*
 * Callbacks a swipeable card makes while it is dragged and when it leaves the deck.
 */
package igniter.swipedeck.helpers;

import android.view.View;

public interface CardListener {
    boolean onMove();

    void onExitRight(View cardView);

    void onExitLeft(View cardView);

    void onExitUp(View cardView);
}
