/*
 * Keeps the cards in a linked list in deck order and renumbers every card's index after each add
 * or removal, so a card's index always equals its list position. addCard reports onChanged and
 * removeFirstCard reports onCardRemoved to the listener.
 */
package igniter.swipedeck.helpers;

import java.util.LinkedList;

import igniter.swipedeck.CardModel;

/**
 * Holds the cards in deck order and reports changes to its listener.
 * @param <T> the card type
 */
public final class CardStack<T extends CardModel> {
    public CardStack.Listener listener;
    public LinkedList<T> cards = new LinkedList<>();

    public CardStack(Listener listener) {
        this.listener = listener;
    }

    public final T getCard(int index) {
        return cards.get(index);
    }

    /**
     * Empties the stack one card at a time through removeFirstCard, so the listener gets an
     * onCardRemoved call for each card.
     */
    public final void clear() {
        while (cards.size() > 0) {
            removeFirstCard();
        }
    }

    public final void addCard(T card) {
        this.cards.addLast(card);
        this.updateIndices();
        listener.onChanged();
    }

    /**
     * Each get(i) on a LinkedList walks the list, so renumbering n cards costs on the order of n
     * squared steps.
     */
    public final void updateIndices() {
        int cardCount = cards.size();
        for (int i = 0; i < cardCount; ++i) {
            cards.get(i).index = i;
        }

    }

    /**
     * LinkedList.removeFirst throws NoSuchElementException on an empty stack; check with peek
     * first.
     */
    public final T removeFirstCard() {
        T card = cards.removeFirst();
        updateIndices();
        listener.onCardRemoved(card);
        return card;
    }

    /**
     * Returns null on an empty stack instead of throwing.
     */
    public final T peek() {
        return cards.size() > 0 ? cards.getFirst() : null;
    }

    public interface Listener {
        void onCardAdded(Object card);

        void onCardRemoved(Object card);

        void onChanged();

        void onEmpty();
    }
}
