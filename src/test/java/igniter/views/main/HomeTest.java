/*
 * Drives the home screen under Robolectric against the test backend that BackendTest provides,
 * signing in as a seeded user and checking both the views and the backend store. Location is
 * arranged with setLocation before an activity is built, because HomeActivity shows its swipe deck
 * only when permission is granted and GPS is on, and otherwise shows a location gate. Cards are
 * swiped by feeding raw touch events to the deck's top child. Backend calls finish asynchronously,
 * so results are awaited with AppTestSupport.waitFor. Started activities are read from the
 * launcher's shadow and then built by hand from the captured intent.
 */
package igniter.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.trioangle.igniter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.backend.BackendStore;
import igniter.swipedeck.SwipeDeck;
import igniter.views.chat.MatchUsersActivity;
import igniter.views.profile.EnlargeProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {
    /**
     * Fine and coarse are granted or denied together, so the activity sees one consistent state
     * whichever permission it checks.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The location switch and the GPS provider both follow gpsOn, so "on" means on for either
     * check the activity might make.
     */
    private static void setLocation(boolean granted, boolean gpsOn) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        }
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(gpsOn);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
    }

    /**
     * In these tests this is either the location gate or the home fragment.
     */
    private static Fragment shownFragment(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
    }

    /** Drags the deck's front card by dx, dy from its centre and lets go. */
    private static void swipeFrontCard(SwipeDeck deck, float dx, float dy) {
        // The last child is the card drawn on top, the one a touch reaches.
        View card = deck.getChildAt(deck.getChildCount() - 1);
        float x = card.getWidth() / 2f;
        float y = card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one down time and are 10 ms apart, so the deck sees a single
        // drag ending in a release; a dx of a full deck width counts as a swipe.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * The label starts with the first name followed by ", ".
     */
    private static TextView frontCardName(SwipeDeck deck) {
        return deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.tv_user_name_age);
    }

    @Test
    public void swipingPassesLikesIntoAMatchAndOpensTheEnlargedProfile() {
        AppTestSupport.signIn("seed-token-ben");
        setLocation(true, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SwipeDeck deck = home.findViewById(R.id.swipe_deck);
        // Ben's deck holds two cards: Chen in front, Dia behind her.
        AppTestSupport.waitFor(() -> deck.getChildCount() == 2);
        BackendStore store = backend.store();

        // Chen has not liked Ben: a left swipe passes her.
        assertTrue(frontCardName(deck).getText().toString().startsWith("Chen, "));
        swipeFrontCard(deck, -deck.getWidth(), 0);
        // The store keys Ben's (user 2) swipes by target id, with Chen as 3; the "pass" entry
        // proves the left swipe reached the backend.
        AppTestSupport.waitFor(() -> "pass".equals(store.user(2).swipes.get(3)));

        // Dia's card: its info opens her enlarged profile with her name and both photos.
        AppTestSupport.waitFor(() -> frontCardName(deck).getText().toString().startsWith("Dia"));
        // The click only records the started intent in the shadow; the profile activity is then
        // built from it.
        deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.infoimage).performClick();
        Intent profileIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(EnlargeProfileActivity.class.getName(), profileIntent.getComponent().getClassName());
        EnlargeProfileActivity profile = Robolectric.buildActivity(EnlargeProfileActivity.class, profileIntent).setup().get();
        TextView name = profile.findViewById(R.id.tv_enlarge_name);
        AppTestSupport.waitFor(() -> name.getText().toString().startsWith("Dia, "));
        assertEquals(2, ((ViewPager) profile.findViewById(R.id.vp_enlarge_images)).getAdapter().getCount());

        // Dia liked Ben: his right swipe makes the match and shows the match screen.
        swipeFrontCard(deck, deck.getWidth(), 0);
        // The match screen starts only after the backend answers the like, so the test polls for a
        // started activity before taking it.
        AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent matchIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchUsersActivity.class.getName(), matchIntent.getComponent().getClassName());
        // Match 3 joins Ben (2) and Dia (4).
        assertTrue(store.match(3).userIds.containsAll(java.util.Arrays.asList(2, 4)));
        MatchUsersActivity match = Robolectric.buildActivity(MatchUsersActivity.class, matchIntent).setup().get();
        assertEquals("You and Dia have liked each other.", ((TextView) match.findViewById(R.id.tv_match_message)).getText().toString());

        // Both cards are gone for good: a new home has an empty deck that says so.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.waitFor(() -> again.findViewById(R.id.tv_no_cards).getVisibility() == View.VISIBLE);
        assertEquals(0, ((SwipeDeck) again.findViewById(R.id.swipe_deck)).getChildCount());
    }

    @Test
    public void deckLeavesOutWhomTheFiltersDoNotFitAndAMatchPushCanBeOff() throws Exception {
        AppTestSupport.signIn("seed-token-ben");
        // The filters are posted before home opens, so the deck is built from already filtered
        // candidates; only Dia fits them.
        AppTestSupport.post("update_search_settings", "token=seed-token-ben&other_fields=[{\"field_id\":5,\"min\":\"175\"},{\"field_id\":6,\"option_id\":\"10,11\"}]");
        // With Dia's new-match notification off, the match below should send her no push.
        backend.store().user(4).notifications.put("new_match", "No");
        setLocation(true, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SwipeDeck deck = home.findViewById(R.id.swipe_deck);
        AppTestSupport.waitFor(() -> deck.getChildCount() == 1);
        assertTrue(frontCardName(deck).getText().toString().startsWith("Dia, "));
        swipeFrontCard(deck, deck.getWidth(), 0);
        // Waiting for the match first means the empty push list is checked only after the like was
        // handled.
        AppTestSupport.waitFor(() -> backend.store().match(3) != null);
        assertTrue(backend.store().pushesFor(4).isEmpty());
    }

    @Test
    public void likesUsedUpOpenThePlanDialog() {
        AppTestSupport.signIn("seed-token-ben");
        // With no likes left, a right swipe should open the plan dialog instead of recording a
        // like.
        backend.store().user(2).remainingLikesCount = 0;
        setLocation(true, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SwipeDeck deck = home.findViewById(R.id.swipe_deck);
        AppTestSupport.waitFor(() -> deck.getChildCount() == 2);
        swipeFrontCard(deck, deck.getWidth(), 0);
        AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent plan = shadowOf(home).getNextStartedActivity();
        assertEquals(IgniterPlusDialogActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("plus", plan.getStringExtra("type"));
        // PlansTest shows that a "startwith" of "6" leaves the dialog's pager on item 5.
        assertEquals("6", plan.getStringExtra("startwith"));
        // No entry for Chen (id 3) means the blocked like never reached the store.
        assertNull(backend.store().user(2).swipes.get(3));
    }

    @Test
    public void locationGateAsksForThePermissionThenTheServiceThenOpens() {
        AppTestSupport.signIn("seed-token-ben");

        // Permission not granted: the gate asks for it, and a grant with GPS on opens home.
        setLocation(false, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(shownFragment(home) instanceof LocationPermissionFragment);
        TextView button = home.findViewById(R.id.btn_enable_permission);
        assertEquals(home.getString(R.string.allow_location), button.getText().toString());
        button.performClick();
        // The click only records the request; its result is delivered by hand below with the same
        // request code, 150.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(150, request.requestCode);
        // The grant is set before the callback, so any recheck the activity makes there sees it.
        setLocation(true, true);
        home.onRequestPermissionsResult(150, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idling the main looper runs posted work, such as the fragment swap, before the container
        // is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shownFragment(home) instanceof HomeFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llt_home_tabs).getVisibility());

        // Permission granted, GPS off: the gate sends to the location settings; back with GPS on opens home.
        setLocation(true, false);
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(shownFragment(second) instanceof LocationPermissionFragment);
        TextView serviceButton = second.findViewById(R.id.btn_enable_permission);
        assertEquals(second.getString(R.string.enable_service), serviceButton.getText().toString());
        serviceButton.performClick();
        // With permission but GPS off, the same button opens the system location settings for
        // result, with request code 101.
        ShadowActivity.IntentForResult settings = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(101, settings.requestCode);
        setLocation(true, true);
        // Return from settings is simulated with RESULT_OK after GPS was switched on in the
        // shadow.
        shadowOf(second).receiveResult(settings.intent, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shownFragment(second) instanceof HomeFragment);

        // Granted and on: home opens at once.
        HomeActivity third = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With both already on, home is the first fragment shown, with no gate in between.
        assertTrue(shownFragment(third) instanceof HomeFragment);
    }
}
