/*
 * Ties a card's View to both its stack slot and its separately kept adapter position.
 */
package igniter.swipedeck;

import android.view.View;

/**
 * A card held by CardStack; index is its position in the stack, 0 being the front card.
 */
public class CardModel {
    public int index;
    /** The card's position in the deck's adapter. */
    public int position;
    public View cardView;
}
