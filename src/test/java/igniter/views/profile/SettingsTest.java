/*
 * Robolectric tests that drive the profile settings screens while signed in as one seeded user.
 * Each test changes something (an other-details filter, search distance, age range, show-me, a
 * notification switch, or the search location), then checks two things: the stored user in the
 * backend store, and a freshly opened settings screen that reloads the value. Settings load
 * asynchronously, so the openSettings helper waits for the loaded mode name before any test
 * touches the screen. Results between activities are handed over by hand through the Robolectric
 * shadows.
 */
package igniter.views.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.trioangle.igniter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.backend.BackendStore;
import igniter.configs.SessionManager;
import igniter.data.form.field.FieldResponse;
import igniter.views.main.LoginActivity;
import igniter.views.modes.mode_choose_activities.ModeSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTest {
    /**
     * Kept from setUp so tests can check the access token after logout and the location
     * preferences saved on this session.
     */
    private SessionManager session;

    @Before
    public void setUp() {
        // Every later check reads user 2 from the backend store, so these tests expect this seed
        // token to sign in as that user.
        session = AppTestSupport.signIn("seed-token-ben");
    }

    private static SettingsActivity openSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Waiting for a non-empty mode name makes sure the backend reply has filled the screen.
        // Clicking or reading earlier would act on empty, unloaded values.
        AppTestSupport.waitFor(() -> ((TextView) settings.findViewById(R.id.tv_mode_name)).getText().length() > 0);
        return settings;
    }

    private static Intent openOtherFilters(SettingsActivity settings) {
        settings.findViewById(R.id.rlt_other_filters).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only activities started after the previous call.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(OtherDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("settings", intent.getStringExtra("pageFrom"));
        return intent;
    }

    private static FieldResponse languages(Intent otherFilters) {
        // The list travels as a Serializable extra, so it needs an unchecked cast back. The field
        // with id 6 is the one this helper calls Languages.
        for (FieldResponse field : (ArrayList<FieldResponse>) otherFilters.getSerializableExtra("other_details")) {
            if (field.fieldId == 6)
                return field;
        }
        throw new AssertionError("no Languages filter");
    }

    @Test
    public void otherFiltersSavedFromSettingsComeBack() {
        SettingsActivity settings = openSettings();
        assertEquals("Dating", ((TextView) settings.findViewById(R.id.tv_mode_name)).getText().toString());
        Intent intent = openOtherFilters(settings);
        // An index into the Languages options list, not an option id. The saved option id is
        // checked separately below.
        int spanish = 2;
        ArrayList<FieldResponse> filters = (ArrayList<FieldResponse>) intent.getSerializableExtra("other_details");
        int languagesIndex = 0;
        // Finds the same field as languages() does, but needs its position in the list. If the
        // field is absent, this throws IndexOutOfBoundsException rather than an AssertionError.
        while (filters.get(languagesIndex).fieldId != 6)
            languagesIndex++;

        OtherDetailsActivity otherDetails = Robolectric.buildActivity(OtherDetailsActivity.class, intent).setup().get();
        // Selects option index 2 of the field at languagesIndex. Going back then returns the
        // changed list as the activity result.
        otherDetails.onSubOptionChanged("1", true, languagesIndex, spanish);
        otherDetails.onBackPressed();
        // Robolectric does not route results between activities, so the result is passed to
        // settings by hand with request code 6.
        settings.onActivityResult(6, Activity.RESULT_OK, shadowOf(otherDetails).getResultIntent());
        // The save to the backend runs asynchronously, so the test waits until filter 6 appears on
        // the stored user.
        AppTestSupport.waitFor(() -> backend.store().user(2).filters.containsKey(6));
        assertEquals("10", backend.store().user(2).filters.get(6).optionId);

        // A new settings screen must fetch the filters from the backend again, which proves the
        // selection was persisted and not just kept in memory.
        FieldResponse reloaded = languages(openOtherFilters(openSettings()));
        assertTrue(reloaded.options.get(spanish).optionSelected);
        assertEquals(false, reloaded.options.get(0).optionSelected);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses the bar at the given share of its width. */
    private static void press(View bar, float share) {
        // Sends only a down event, with no move or up, at x = width × share and mid-height. For
        // example, share 0.8 on a 500 px bar gives x = 400. The checks rely on the bar taking its
        // value from the down event alone.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * share, bar.getHeight() / 2f, 0));
    }

    @Test
    public void searchSettingsSavedOnLeavingComeBack() {
        SettingsActivity settings = openSettings();
        assertEquals("160 km", text(settings, R.id.tv_distance));
        assertEquals("18 - 100", text(settings, R.id.tv_age_range));
        // Share 0 presses the left edge, which the check below expects to give the smallest
        // distance, 2 km.
        press(settings.findViewById(R.id.seek_distance), 0);
        // Pressing at 80% moves the age range's upper thumb. Its exact value is not asserted, only
        // that it falls below 100 and reappears on reload.
        press(settings.findViewById(R.id.range_age), 0.8f);
        settings.findViewById(R.id.rdg_show_me).findViewWithTag("Women").performClick();
        settings.findViewById(R.id.switch_new_match).performClick();
        // Leaving through the back arrow is what triggers the save. That is why the checks that
        // follow wait on the store.
        settings.findViewById(R.id.tv_left_arrow).performClick();
        BackendStore.User ben = backend.store().user(2);
        // showMe changing is used as the sign that the save reached the backend. The other fields
        // are read only after that.
        AppTestSupport.waitFor(() -> "Women".equals(ben.showMe));
        assertEquals(2, (int) ben.maxDistance);
        assertTrue(ben.maxAge < 100);
        assertEquals("No", ben.notifications.get("new_match"));

        SettingsActivity again = openSettings();
        assertEquals("2 km", text(again, R.id.tv_distance));
        assertEquals("18 - " + ben.maxAge, text(again, R.id.tv_age_range));
        assertTrue(((RadioButton) again.findViewById(R.id.rdg_show_me).findViewWithTag("Women")).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_new_match)).isChecked());
        // This switch was not touched, so it must still be on after the reload. This shows the
        // save did not reset the other notification settings.
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_receiving_message)).isChecked());
    }

    @Test
    public void modeSettingsOpenAndLogoutClearsTheSessionAndOpensLogin() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.rlt_mode_settings).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModeSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("changeModeSettings", intent.getStringExtra("changeModeType"));

        // Logout must start the login screen, empty the stored access token and finish settings.
        // All three are checked below.
        settings.findViewById(R.id.btn_logout).performClick();
        intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("", session.getAccessToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void locationAddedIsListedAndChosen() {
        AddLocationActivity addLocation = Robolectric.buildActivity(AddLocationActivity.class).setup().get();
        ListView list = addLocation.findViewById(R.id.lv_locations);
        // The list starts with one saved location, and the Paris entry must become the second row.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        ((EditText) addLocation.findViewById(R.id.edt_location_name)).setText("Paris");
        ((EditText) addLocation.findViewById(R.id.edt_latitude)).setText("48.8566");
        ((EditText) addLocation.findViewById(R.id.edt_longitude)).setText("2.3522");
        addLocation.findViewById(R.id.btn_add_location).performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Paris", list.getAdapter().getItem(1));

        // Clicks row 1, the newly added Paris entry. Choosing it saves the location and closes the
        // screen.
        list.performItemClick(null, 1, 1);
        AppTestSupport.waitFor(addLocation::isFinishing);
        assertEquals("48.8566", backend.store().user(2).latitude);
        // The chosen latitude is stored twice, on the backend user and in the session preferences.
        assertEquals("48.8566", session.prefs.getString("Latitude", ""));
        SettingsActivity settings = openSettings();
        AppTestSupport.waitFor(() -> ((TextView) settings.findViewById(R.id.tv_search_location)).getText().toString().equals("Paris"));
    }

    @Test
    public void searchLocationGoesBackToTheCurrentLocation() {
        SettingsActivity settings = openSettings();
        // Washington is the search location the seeded user starts with.
        AppTestSupport.waitFor(() -> text(settings, R.id.tv_search_location).equals("Washington"));
        settings.findViewById(R.id.rlt_search_location).performClick();
        AddLocationActivity addLocation = Robolectric.buildActivity(AddLocationActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        addLocation.findViewById(R.id.tv_current_location).performClick();
        AppTestSupport.waitFor(addLocation::isFinishing);
        assertEquals("no", backend.store().user(2).locationFilter);
        assertEquals("no", session.prefs.getString("LocationFilter", ""));
        // The default "x" tells a missing key apart from a present empty value, so this check
        // proves the latitude preference was written as empty.
        assertEquals("", session.prefs.getString("Latitude", "x"));
        SettingsActivity again = openSettings();
        assertEquals(again.getString(R.string.my_current_location), text(again, R.id.tv_search_location));
    }
}
