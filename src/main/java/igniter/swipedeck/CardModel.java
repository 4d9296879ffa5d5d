package igniter.swipedeck;

/**
 * A card held by CardStack; index is its position in the stack, 0 being the front card.
 */
public class CardModel {
    public int index;
}
