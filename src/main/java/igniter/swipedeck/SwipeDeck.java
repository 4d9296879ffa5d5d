/*
 * Shows an Adapter's items as a stack of at most two card views, loading the next position
 * whenever the front card leaves. setAdapter resets the deck and fills it through addNextCards,
 * and onChanged attaches new views beneath the shown ones and gives the front view a
 * SwipeTouchListener. That listener reports exits through onExitLeft, onExitRight and onExitUp,
 * which take the front card off the stack, tell the SwipeEventCallback its position, and refill. A
 * card's view is removed a little after its card, so its exit animation can finish.
 */
package igniter.swipedeck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

import igniter.swipedeck.helpers.CardListener;
import igniter.swipedeck.helpers.CardStack;
import igniter.swipedeck.helpers.SwipeTouchListener;

/**
 * The deck of swipe cards. SwipeRelativeLayout keeps it drawn on top of its siblings, and
 * SwipeTouchListener animates cards out of it.
 * The adapter's cards are stacked in adapter order through CardStack; only the front card takes
 * touches, and each exit is reported to the SwipeEventCallback with the card's adapter position.
 */
public class SwipeDeck extends FrameLayout implements CardStack.Listener, CardListener {
    /** Length in milliseconds of a card's exit or spring-back animation. */
    public static final int ANIMATION_DURATION = 200;
    /** Cards held in views at once: the front card and the one shown beneath it. */
    private static final int NUMBER_OF_CARDS = 2;
    /**
     * Handed with THRESHOLD_RATIO to every front card's SwipeTouchListener; the deck does nothing
     * else with either value.
     */
    private static final float MAX_ROTATION = 15.0F;
    private static final float THRESHOLD_RATIO = 0.5F;

    /**
     * Built with this deck as its listener, so the stack's callbacks come back to the methods
     * below.
     */
    private final CardStack<CardModel> cardStack = new CardStack<>(this);
    private Adapter adapter;
    /**
     * Adapter position of the next card to load; it only grows until setAdapter sets it back to
     * zero.
     */
    private int nextPosition;
    private SwipeEventCallback eventCallback;
    /** The card view that holds the touch listener, so a card gets it once when it comes to the front. */
    private View frontView;

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets a card be drawn past the deck's bounds while it is dragged, turned or animated out.
        setClipChildren(false);
    }

    public void setEventCallback(SwipeEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /** Replaces the deck's cards with the adapter's, from its first position. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Old cards and views go before nextPosition is reset, so nothing from a previous adapter
        // stays in the deck.
        cardStack.clear();
        removeAllViews();
        nextPosition = 0;
        addNextCards();
    }

    private void addNextCards() {
        // Fills the stack up to two cards and stops early with no adapter or no position left. For
        // 3 items, setAdapter loads 0 and 1, the first exit loads 2, the second loads nothing, and
        // the third empties the stack.
        while (cardStack.cards.size() < NUMBER_OF_CARDS && adapter != null && nextPosition < adapter.getCount()) {
            CardModel card = new CardModel();
            card.position = nextPosition++;
            // No view is passed for reuse, so the adapter builds a fresh view for every card.
            card.cardView = adapter.getView(card.position, null, this);
            cardStack.addCard(card);
        }
    }

    /** Each card's view sits below the cards before it; the front card alone gets a touch listener. */
    @Override
    public void onChanged() {
        for (CardModel card : cardStack.cards) {
            // A view already in the deck is skipped, since adding a view that has a parent throws;
            // a new view goes in at index 0 and so is drawn under the cards already shown.
            if (card.cardView.getParent() == null) {
                addView(card.cardView, 0);
            }
        }
        CardModel front = cardStack.peek();
        // Only a change of front view installs a listener, so repeated calls for the same front
        // card don't replace its listener.
        if (front != null && front.cardView != frontView) {
            frontView = front.cardView;
            front.cardView.setOnTouchListener(new SwipeTouchListener(front.cardView, this, getPaddingLeft(), getPaddingTop(),
                    MAX_ROTATION, THRESHOLD_RATIO, this));
        }
    }

    @Override
    public void onCardAdded(Object card) {
    }

    /** The view leaves once its exit animation has run. */
    @Override
    public void onCardRemoved(Object card) {
        final View cardView = ((CardModel) card).cardView;
        // Touches on the leaving card stop reaching a listener at once, while its view stays in
        // place for the exit animation.
        cardView.setOnTouchListener(null);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(cardView);
            }
        }, ANIMATION_DURATION);
    }

    @Override
    public void onEmpty() {
        if (eventCallback != null) {
            eventCallback.cardsDepleted();
        }
    }

    @Override
    public boolean onMove() {
        return true;
    }

    @Override
    public void onExitRight(View cardView) {
        // The card leaves the stack before the callback runs, so the reported position is the card
        // that left; the refill comes after.
        int position = removeFrontCard();
        if (eventCallback != null) {
            eventCallback.cardSwipedRight(position);
        }
        afterExit();
    }

    @Override
    public void onExitLeft(View cardView) {
        int position = removeFrontCard();
        if (eventCallback != null) {
            eventCallback.cardSwipedLeft(position);
        }
        afterExit();
    }

    @Override
    public void onExitUp(View cardView) {
        int position = removeFrontCard();
        if (eventCallback != null) {
            eventCallback.cardSwipedUp(position);
        }
        afterExit();
    }

    private int removeFrontCard() {
        return cardStack.removeFirstCard().position;
    }

    /**
     * Refills first, so the deck counts as empty only when the adapter has no positions left as
     * well.
     */
    private void afterExit() {
        addNextCards();
        if (cardStack.peek() == null) {
            onEmpty();
        } else {
            // Attaches the newly loaded view and hands the touch listener to the new front card.
            onChanged();
        }
    }

    /** Told of every card that leaves the deck, by its adapter position, and of an empty deck. */
    public interface SwipeEventCallback {
        void cardSwipedLeft(int position);

        void cardSwipedRight(int position);

        void cardSwipedUp(int position);

        void cardsDepleted();
    }
}
