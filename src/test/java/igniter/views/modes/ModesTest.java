/*
 * Drives the mode settings flow under Robolectric against the backend provided by BackendTest.
 * Each test opens ModeSettingActivity directly or through Settings, clicks rows in the mode list
 * and the question filter, and then checks what the backend store holds or what a fresh activity
 * or the profile editor shows. The helpers share one pattern: they idle the main looper, look up a
 * fragment by its tag, and lay out a RecyclerView by hand so its view holders exist before a row
 * is clicked. The signup routing test calls onModesLoaded directly with built Mode and
 * ProfileField lists and reads the next started activity after each call. The last test stops the
 * backend to check the failure dialog.
 */
package igniter.views.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trioangle.igniter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.backend.BackendStore;
import igniter.data.model.ProfileField;
import igniter.views.main.HomeActivity;
import igniter.views.modes.data.Mode;
import igniter.views.modes.mode_choose_activities.EditModeAndProfileActivity;
import igniter.views.modes.mode_choose_activities.ModeSettingActivity;
import igniter.views.profile.ProfileTest;
import igniter.views.profile.SettingsActivity;
import igniter.views.signup.SignUpActivity;

@RunWith(RobolectricTestRunner.class)
public class ModesTest extends BackendTest {
    /**
     * The tags must match the tag the activity uses when it adds each fragment. A mismatch makes
     * shown() return null, and the tests then fail with a NullPointerException on getView().
     */
    private static final String MODE_TAG = "igniter.views.modes.mode_fragment.ModeFragment";
    private static final String FILTER_TAG = "igniter.views.signup.FilterFragment";


    /**
     * Builds ModeSettingActivity with only the changeModeType extra, and setup() runs create,
     * start and resume at once. Any loading it starts still needs the looper idled or a waitFor
     * before its results can be seen.
     */
    private static ModeSettingActivity open(String changeModeType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModeSettingActivity.class);
        intent.putExtra("changeModeType", changeModeType);
        return Robolectric.buildActivity(ModeSettingActivity.class, intent).setup().get();
    }

    /** Asha signs in and opens Mode settings from Settings; returns once the mode list shows. */
    private static ModeSettingActivity openFromSettingsAsAsha() {
        // Signs in before any activity is built, so their setup already runs with the seeded
        // session.
        AppTestSupport.signIn("seed-token-asha");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rlt_mode_settings).performClick();
        // The intent that SettingsActivity fired on the click is taken from its shadow and used to
        // build the mode screen, so that screen gets exactly the extras Settings sent.
        ModeSettingActivity activity = Robolectric.buildActivity(ModeSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Waits until the mode fragment is both added and has inflated its view, because callers
        // call getView() on it right away.
        AppTestSupport.waitFor(() -> shown(activity, MODE_TAG) != null && shown(activity, MODE_TAG).getView() != null);
        return activity;
    }

    /**
     * Idles the main looper first so pending fragment transactions and posted work run before the
     * lookup; without it, a fragment that was just requested would not be found yet.
     */
    private static Fragment shown(ModeSettingActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Measuring and laying out the list by hand at 480 by 2000 pixels makes it bind view
        // holders for the positions that fit. A position with no bound holder makes
        // findViewHolderForAdapterPosition return null, and the itemView access then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void modeChangedInSettingsWithAnswersIsStoredAndShownOnReloadAndInTheEditor() {
        ModeSettingActivity activity = openFromSettingsAsAsha();
        View modes = shown(activity, MODE_TAG).getView();

        row(modes, R.id.rvmodes, 1).performClick(); // Friendship, whose question is required
        // The second call measures and lays out the list again, so the change made by the click is
        // bound before Continue is pressed.
        row(modes, R.id.rvmodes, 1);
        modes.findViewById(R.id.btn_continue).performClick();
        Fragment filter = shown(activity, FILTER_TAG);
        View continueButton = filter.getView().findViewById(R.id.btn_continue);
        // The mode just chosen has a required question and nothing is answered yet, so Continue
        // starts out disabled.
        assertFalse(continueButton.isEnabled());

        // Row 0 of the filter list holds the interests question. Its options sit in a nested
        // RecyclerView, which row() lays out in turn.
        View interests = row(filter.getView(), R.id.mainRecyclerview, 0);
        row(interests, R.id.subCategoriesRecyclerview, 0).findViewById(R.id.cb_options).performClick(); // Hiking
        assertTrue(continueButton.isEnabled());
        continueButton.performClick();
        // The store is read only after the activity is finishing, which marks the point where
        // Continue's save has completed.
        AppTestSupport.waitFor(activity::isFinishing);

        // User 1 is the account behind the seeded token. The store must now hold mode 2, the row
        // clicked at position 1, and option "4" as the answer under 3, which is the same question
        // whose first option is checked after the reload.
        BackendStore.User asha = backend.store().user(1);
        assertEquals(2, asha.modeId);
        assertEquals("4", asha.answers.get(3).optionId);

        // A new activity in changeModeSettings mode loads the modes afresh, which shows the choice
        // was stored rather than only kept in memory.
        ModeSettingActivity reloaded = open("changeModeSettings");
        // The seeded backend returns three modes, and index 1 must now be the one marked selected.
        AppTestSupport.waitFor(() -> reloaded.getAppModes().size() == 3);
        assertTrue(reloaded.getAppModes().get(1).isSelected);
        for (ProfileField question : reloaded.getSignupModeQuestions()) {
            if (question.getFieldId() == 3)
                assertTrue(question.getOptions().get(0).isSelected());
        }

        // Edit info: the editor's first load opens on the new mode's page with the profile shown.
        EditModeAndProfileActivity editor = Robolectric.buildActivity(EditModeAndProfileActivity.class).setup().get();
        // profilePage waits until the selected mode's page has a non-empty display name, so these
        // checks run only after the editor's first profile load. The header must then name the
        // newly chosen mode.
        assertEquals("Asha", ((EditText) ProfileTest.profilePage(editor).findViewById(R.id.edt_displayname)).getText().toString());
        assertEquals("Friends", ((TextView) editor.findViewById(R.id.tv_header_profile_title)).getText().toString());
    }

    @Test
    public void savedBarAnswersAreShownAndKeptInModeSettings() {
        ModeSettingActivity activity = openFromSettingsAsAsha();
        shown(activity, MODE_TAG).getView().findViewById(R.id.btn_continue).performClick(); // Dating, as saved
        View filter = shown(activity, FILTER_TAG).getView();
        // Row 1 of the filter list is a range question. Its bar label shows the saved minimum and
        // maximum joined by " - ".
        assertEquals("25 - 35", ((TextView) row(filter, R.id.mainRecyclerview, 1).findViewById(R.id.tv_bar)).getText().toString());
        filter.findViewById(R.id.btn_continue).performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        // Pressing Continue without touching the bar must send the saved bounds back unchanged, so
        // the stored minimum and maximum stay 25 and 35.
        assertEquals("25", backend.store().user(1).answers.get(2).umin);
        assertEquals("35", backend.store().user(1).answers.get(2).umax);
    }

    /**
     * Builds a bare Mode to feed to onModesLoaded. Only id and isSelected are set, and every other
     * field keeps its default.
     */
    private static Mode mode(int id, boolean selected) {
        Mode mode = new Mode();
        mode.id = id;
        mode.isSelected = selected;
        return mode;
    }

    /**
     * Parses a ProfileField list from JSON with Gson and a TypeToken, so the keys used in the test
     * strings (field_id, mode_id, type, field, required_field, option) are the ones ProfileField
     * maps.
     */
    private static ArrayList<ProfileField> questions(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<ProfileField>>() {}.getType());
    }

    /**
     * Returns the class name of the next activity started from this activity, or null when none
     * was started. Robolectric removes each intent it returns, so every call sees only the starts
     * made since the previous call.
     */
    private static String nextActivity(ModeSettingActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signUpUpdateRoutesByModesAndQuestions() {
        // No session: the modes come back with none selected, so the mode choose page opens.
        ModeSettingActivity activity = open("changeModeSignUp");
        AppTestSupport.waitFor(() -> activity.getAppModes().size() == 3);
        assertNotNull(shown(activity, MODE_TAG));
        // onModesLoaded clears the lists it held before, so each call gets lists of its own.
        String twoModesQuestions = "[{\"field_id\":1,\"mode_id\":1,\"type\":\"2\",\"field\":\"A\"},{\"field_id\":2,\"mode_id\":2,\"type\":\"2\",\"field\":\"B\"}]";
        // Discards any start made during the first load, so the checks below see only the starts
        // caused by each onModesLoaded call.
        shadowOf(activity).clearNextStartedActivities();

        // Each of these three cases goes straight to HomeActivity. The first has no modes. The
        // second has one unselected mode and no questions. The third has a selected mode 3 while
        // the questions belong only to modes 1 and 2.
        activity.onModesLoaded(new ArrayList<>(), new ArrayList<>());
        assertEquals(HomeActivity.class.getName(), nextActivity(activity));
        activity.onModesLoaded(new ArrayList<>(List.of(mode(1, false))), new ArrayList<>());
        assertEquals(HomeActivity.class.getName(), nextActivity(activity));
        activity.onModesLoaded(new ArrayList<>(List.of(mode(1, false), mode(3, true))), questions(twoModesQuestions));
        assertEquals(HomeActivity.class.getName(), nextActivity(activity));

        // A single unselected mode 2 with questions starts no activity and opens the filter
        // fragment instead. Only the question whose mode_id is 2 is passed to it, so the list is
        // filtered by mode.
        activity.onModesLoaded(new ArrayList<>(List.of(mode(2, false))), questions(twoModesQuestions));
        assertEquals(null, nextActivity(activity));
        ArrayList<ProfileField> asked = (ArrayList<ProfileField>) shown(activity, FILTER_TAG).getArguments().getSerializable("mode_sorted_list_question");
        assertEquals(1, asked.size());
        assertEquals(2, asked.get(0).getFieldId());

        // With mode 1 selected and mode 2 unselected, the question passed is field 1, so the
        // selected mode decides which questions are asked.
        activity.onModesLoaded(new ArrayList<>(List.of(mode(1, true), mode(2, false))), questions(twoModesQuestions));
        assertEquals(null, nextActivity(activity));
        asked = (ArrayList<ProfileField>) shown(activity, FILTER_TAG).getArguments().getSerializable("mode_sorted_list_question");
        assertEquals(1, asked.get(0).getFieldId());
    }

    @Test
    public void requiredQuestionBlocksContinue() {
        // In changeModeProfile mode the activity takes the mode id and its questions from the
        // extras. Here field 4 is required and field 7 is not.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModeSettingActivity.class);
        intent.putExtra("changeModeType", "changeModeProfile");
        intent.putExtra("mode_id", 3);
        intent.putExtra("mode_sorted_list_question", questions("[{\"field_id\":4,\"mode_id\":3,\"type\":\"2\",\"field\":\"Industry\",\"required_field\":true},"
                + "{\"field_id\":7,\"mode_id\":3,\"type\":\"2\",\"field\":\"Title\",\"required_field\":false}]"));
        ModeSettingActivity activity = Robolectric.buildActivity(ModeSettingActivity.class, intent).setup().get();
        View filter = shown(activity, FILTER_TAG).getView();
        View continueButton = filter.findViewById(R.id.btn_continue);
        // Only the required text question holds Continue back; the optional field 7 stays empty
        // for the whole test.
        assertFalse(continueButton.isEnabled());

        EditText industry = row(filter, R.id.mainRecyclerview, 0).findViewById(R.id.edtFilterText);
        industry.setText("Design");
        assertTrue(continueButton.isEnabled());
        // Whitespace alone counts as unanswered, and the button state is checked again on each
        // text change, so Continue turns off.
        industry.setText("  ");
        assertFalse(continueButton.isEnabled());
    }

    @Test
    public void choiceQuestionWithNoOptionsShowsNoOptionRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModeSettingActivity.class);
        intent.putExtra("changeModeType", "changeModeProfile");
        intent.putExtra("mode_id", 3);
        // The question is type 1, the choice type according to the test name, and its option array
        // is empty.
        intent.putExtra("mode_sorted_list_question", questions("[{\"field_id\":5,\"mode_id\":3,\"type\":\"1\",\"field\":\"Skills\",\"option\":[]}]"));
        ModeSettingActivity activity = Robolectric.buildActivity(ModeSettingActivity.class, intent).setup().get();
        View filter = shown(activity, FILTER_TAG).getView();
        RecyclerView skills = row(filter, R.id.mainRecyclerview, 0).findViewById(R.id.subCategoriesRecyclerview);
        // No option rows are bound. The question sets no required_field, so Continue is enabled.
        assertEquals(0, skills.getChildCount());
        assertTrue(filter.findViewById(R.id.btn_continue).isEnabled());
    }

    @Test
    public void signUpWizardKeepsTheAnswersForTheSignUpRequest() {
        // Checks the signup path of the same filter fragment, hosted by SignUpActivity with a
        // bundle like the one its flow passes: an empty map, mode_from_signup, mode_id as a
        // string, and one required question.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", new HashMap<String, String>());
        bundle.putString("mode_from", "mode_from_signup");
        bundle.putString("mode_id", "3");
        bundle.putSerializable("mode_sorted_list_question", questions("[{\"field_id\":4,\"mode_id\":3,\"type\":\"2\",\"field\":\"Industry\",\"required_field\":true}]"));
        signUp.showFragment(FILTER_TAG, bundle);
        // showFragment commits a fragment transaction, and idling the main looper makes the
        // fragment and its view exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        View filter = signUp.getSupportFragmentManager().findFragmentByTag(FILTER_TAG).getView();

        ((EditText) row(filter, R.id.mainRecyclerview, 0).findViewById(R.id.edtFilterText)).setText("Design");
        // In signup mode, Continue moves on to the profile pick fragment and leaves the answers in
        // pendingFields. mode_id is kept as given, and field_details holds JSON text with the
        // field id and the typed value.
        filter.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(signUp.getSupportFragmentManager().findFragmentByTag("igniter.views.signup.ProfilePickFragment"));
        assertEquals("3", signUp.pendingFields.get("mode_id"));
        assertTrue(signUp.pendingFields.get("field_details").contains("\"field_id\":4"));
        assertTrue(signUp.pendingFields.get("field_details").contains("\"value\":\"Design\""));
    }

    @Test
    public void failedModeListClosesTheLoaderAndShowsTheFailure() {
        AppTestSupport.signIn("seed-token-asha");
        // Stopping the backend after signing in makes the mode list request fail.
        backend.stop();
        open("changeModeSettings");
        // The failure must show an AlertDialog. The next check requires that no other kind of
        // dialog, such as the loader opened for the request, is still showing.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing() && !(dialog instanceof androidx.appcompat.app.AlertDialog)));
    }
}
