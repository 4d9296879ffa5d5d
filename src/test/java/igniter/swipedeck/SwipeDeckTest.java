/*
 * Drives SwipeTouchListener with synthetic down, move and up events on a card that fills a 1000 x
 * 1600 deck, and records through a CardListener which way the card leaves. It also checks
 * SwipeCardAdapter with a null profile and CardStack's index bookkeeping. Each drag idles the main
 * looper for one second so that spring-back or exit animations finish before positions are read. A
 * card exits when its centre leaves the middle half horizontally or enters the top quarter
 * vertically.
 */
package igniter.swipedeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.trioangle.igniter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import igniter.cards.SwipeCardAdapter;
import igniter.model.UserProfile;
import igniter.swipedeck.helpers.CardListener;
import igniter.swipedeck.helpers.CardStack;
import igniter.swipedeck.helpers.SwipeTouchListener;

@RunWith(RobolectricTestRunner.class)
public class SwipeDeckTest {
    /**
     * Exit directions in order; setUp does not clear this list, so a second setUp within one test
     * keeps adding to it.
     */
    private final List<String> exits = new ArrayList<>();
    private Activity activity;
    private SwipeDeck deck;
    private View card;
    private SwipeTouchListener listener;

    /** A 1000 x 1600 deck whose card fills it, at origin (0, 0). */
    @Before
    public void setUp() {
        // Attached to a window, so the card's animations run.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        deck = new SwipeDeck(activity, null);
        card = new View(activity);
        deck.addView(card, new FrameLayout.LayoutParams(1000, 1600));
        activity.setContentView(deck, new ViewGroup.LayoutParams(1000, 1600));
        shadowOf(Looper.getMainLooper()).idle();
        // Each exit callback appends its direction, so tests compare exits with the expected
        // sequence.
        listener = new SwipeTouchListener(card, new CardListener() {
            @Override
            public boolean onMove() {
                return true;
            }

            @Override
            public void onExitRight(View mCardView) {
                exits.add("right");
            }

            @Override
            public void onExitLeft(View mCardView) {
                exits.add("left");
            }

            @Override
            public void onExitUp(View mCardView) {
                exits.add("up");
            }
        }, 0, 0, 15f, 0.5f, deck);
    }

    /** Drags the card from (500, 800) by dx, dy and lets go; returns what the listener answered to the release. */
    private boolean drag(float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // All three events share one down time; the move and the release land on the same point,
        // so the release sees the full drag.
        listener.onTouch(card, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 800, 0));
        listener.onTouch(card, MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 500 + dx, 800 + dy, 0));
        boolean handled = listener.onTouch(card, MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 500 + dx, 800 + dy, 0));
        // One simulated second lets the spring-back or exit animation finish before the card's
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return handled;
    }

    @Test
    public void cardSpringsBackUntilItsCentreLeavesTheMiddleHalf() {
        // Centre at exactly a quarter of the width, or not dragged into the top quarter: back to the origin.
        drag(-250, 0);
        drag(250, 0);
        drag(0, -400);
        assertEquals(new ArrayList<String>(), exits);
        assertEquals(0f, card.getX(), 0.5f);
        assertEquals(0f, card.getY(), 0.5f);
        assertEquals(0f, card.getRotation(), 0.01f);

        // One pixel further left exits left, and the card then ignores every touch.
        drag(-251, 0);
        assertEquals(Arrays.asList("left"), exits);
        // After exiting, the card's listener answers false to the release and reports no further
        // exit.
        assertFalse(drag(-400, 0));
        assertEquals(Arrays.asList("left"), exits);
    }

    @Test
    public void cardExitsRightPastThreeQuartersAndUpIntoTheTopQuarter() {
        // A drag of +251 puts the centre at x 751, past three quarters.
        drag(251, 0);
        // Creates a new card and listener because the exited card ignores touches; exits keeps its
        // first entry.
        setUp();
        // A drag of -401 puts the centre at y 399, inside the top quarter.
        drag(0, -401);
        assertEquals(Arrays.asList("right", "up"), exits);
    }

    @Test
    public void onlyATouchThatStaysPutIsATap() {
        List<View> clicks = new ArrayList<>();
        card.setOnClickListener(clicks::add);
        // A drag of (100, -100) moves the centre to (600, 700), inside both bounds, so the card
        // springs back and no click fires.
        drag(100, -100);
        assertEquals(0, clicks.size());
        drag(0, 0);
        assertEquals(1, clicks.size());
    }

    @Test
    public void infoOnACardWithoutAProfileOpensNothing() {
        ArrayList<UserProfile> cards = new ArrayList<>();
        cards.add(null);
        View view = new SwipeCardAdapter(cards, activity).getView(0, null, deck);
        // The info button on the card for a null profile starts no activity.
        view.findViewById(R.id.infoimage).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cardStackKeepsTheFrontAtIndexZeroAsCardsLeave() {
        final List<Object> removed = new ArrayList<>();
        CardStack<CardModel> stack = new CardStack<>(new CardStack.Listener() {
            @Override
            public void onCardAdded(Object card) {
            }

            @Override
            public void onCardRemoved(Object card) {
                removed.add(card);
            }

            @Override
            public void onChanged() {
            }

            @Override
            public void onEmpty() {
            }
        });
        CardModel first = new CardModel();
        CardModel second = new CardModel();
        CardModel third = new CardModel();
        stack.addCard(first);
        stack.addCard(second);
        stack.addCard(third);
        // Each card's index is its position from the front, 0 for the first one added.
        assertEquals(2, third.index);

        // Removing the front card shifts the others down by one.
        assertSame(first, stack.removeFirstCard());
        assertSame(second, stack.peek());
        assertEquals(0, second.index);
        assertEquals(1, third.index);

        stack.clear();
        // clear reports each remaining card, after the one removeFirstCard already reported.
        assertEquals(Arrays.asList(first, second, third), removed);
        assertNull(stack.peek());
    }
}
