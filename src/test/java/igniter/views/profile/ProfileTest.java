/*
 * Exercises the profile tab and the edit-profile flow under Robolectric against the backend
 * provided by BackendTest. A test signs in as a seeded user, opens ProfileFragment or
 * EditModeAndProfileActivity, types, clicks and hands activity results back by hand, and then
 * checks the backend store or a reopened screen. Results pass between activities through
 * Robolectric shadows: the started intent is read from the shadow, the next activity is built from
 * it, and its result code and intent go back through receiveResult. Several tests build
 * OtherDetailsActivity straight from a FieldResponse list made by field() and detailsIntent().
 * profilePage is public because ModesTest also uses it.
 */
package igniter.views.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obs.image_cropping.CropImageActivity;
import com.trioangle.igniter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.configs.AppConfig;
import igniter.configs.SessionManager;
import igniter.data.form.field.FieldResponse;
import igniter.data.model.ProfileField;
import igniter.views.main.AccountKit.TwilioAccountKitActivity;
import igniter.views.main.BoostDialogActivity;
import igniter.views.main.IgniterPlusDialogActivity;
import igniter.views.modes.mode_choose_activities.EditModeAndProfileActivity;
import igniter.views.modes.mode_choose_activities.ModeSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends BackendTest {
    @Test
    public void editedAboutAndJobTitleReachServerAndComeBack() {
        AppTestSupport.signIn("seed-token-asha");
        ProfileFragment tab = profileTab();
        AppCompatActivity host = (AppCompatActivity) tab.getActivity();
        TextView name = tab.getView().findViewById(R.id.tv_profile_name);
        // Age is counted as whole years from the seeded birth date to today, so the expected name
        // line stays right on any run date. The year only counts once the birthday itself has been
        // reached.
        int age = Period.between(LocalDate.parse("1995-04-12"), LocalDate.now()).getYears();
        AppTestSupport.waitFor(() -> name.getText().toString().equals("Asha, " + age));

        // The edit button starts EditModeAndProfileActivity, and the test builds that activity
        // from the very intent the tab fired.
        tab.getView().findViewById(R.id.btn_edit_profile).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(EditModeAndProfileActivity.class.getName(), edit.getComponent().getClassName());
        EditModeAndProfileActivity activity = Robolectric.buildActivity(EditModeAndProfileActivity.class, edit).setup().get();
        View page = profilePage(activity);
        ((EditText) page.findViewById(R.id.edt_about)).setText("Bouldering on weekends.");
        ((EditText) page.findViewById(R.id.edt_job_title)).setText("Architect");
        // The left arrow leaves the editor. The store is read only once the activity is finishing,
        // by which time the new about text and job title must have been saved.
        page.findViewById(R.id.tv_left_arrow).performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals("Bouldering on weekends.", backend.store().user(1).about);
        assertEquals("Architect", backend.store().user(1).jobTitle);

        // Reopening with the same intent loads the profile again, so the fields show the values
        // the backend stored rather than what was typed.
        EditModeAndProfileActivity reopened = Robolectric.buildActivity(EditModeAndProfileActivity.class, edit).setup().get();
        View reloaded = profilePage(reopened);
        assertEquals("Bouldering on weekends.", ((EditText) reloaded.findViewById(R.id.edt_about)).getText().toString());
        assertEquals("Architect", ((EditText) reloaded.findViewById(R.id.edt_job_title)).getText().toString());
    }

    @Test
    public void addedPhotoIsUploadedAndShownAndRemovedPhotoGoes() throws Exception {
        AppTestSupport.signIn("seed-token-asha");
        // Grants the app's storage and camera permissions before the editor is built, so the
        // gallery path of the add dialog can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.storageCameraPermissions);
        EditModeAndProfileActivity activity = Robolectric.buildActivity(EditModeAndProfileActivity.class).setup().get();
        View page = profilePage(activity);
        View slotOne = page.findViewById(R.id.rlt_profile_image_one);
        View slotTwo = page.findViewById(R.id.rlt_profile_image_two);

        // Each upload is confirmed in two ways: by the image count in the store and by the slot's
        // close icon becoming visible, which shows the picture landed in that slot.
        addPhotoFromGallery(activity, slotOne);
        AppTestSupport.waitFor(() -> backend.store().user(1).images.size() == 1
                && slotOne.findViewById(R.id.tv_close_icon).getVisibility() == View.VISIBLE);
        addPhotoFromGallery(activity, slotTwo);
        AppTestSupport.waitFor(() -> backend.store().user(1).images.size() == 2
                && slotTwo.findViewById(R.id.tv_close_icon).getVisibility() == View.VISIBLE);
        // Keeps the id of the second image so the test can check that it moves up after the first
        // image is removed.
        int secondId = backend.store().user(1).images.get(1).id;

        // Removing the first photo shifts the remaining one into slot one. The store keeps one
        // image whose id is the former second, slot one still shows a close icon, and slot two
        // shows its add icon again.
        slotOne.findViewById(R.id.tv_close_icon).performClick();
        AppTestSupport.waitFor(() -> backend.store().user(1).images.size() == 1
                && slotTwo.findViewById(R.id.tv_add_icon).getVisibility() == View.VISIBLE);
        assertEquals(secondId, backend.store().user(1).images.get(0).id);
        assertEquals(View.VISIBLE, slotOne.findViewById(R.id.tv_close_icon).getVisibility());
    }

    @Test
    public void otherDetailsAnsweredComeBackToTheProfile() {
        SessionManager session = AppTestSupport.signIn("seed-token-asha");
        EditModeAndProfileActivity activity = Robolectric.buildActivity(EditModeAndProfileActivity.class).setup().get();
        View page = profilePage(activity);
        // The other-details row starts OtherDetailsActivity for a result, with pageFrom set to
        // profile.
        page.findViewById(R.id.rltOtherDetails).performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("profile", details.intent.getStringExtra("pageFrom"));
        // The intent goes through delivered(), so its extras are parceled and read back as they
        // would be on a device instead of being handed over as the same objects.
        OtherDetailsActivity other = Robolectric.buildActivity(OtherDetailsActivity.class, delivered(details.intent)).setup().get();
        // The second other field is Languages (English, Hindi, Spanish, Mandarin); Asha speaks the first two.
        optionRow(other.findViewById(R.id.mainRecyclerview), 1, 2).findViewById(R.id.cb_options).performClick();
        // Set finishes OtherDetailsActivity with its answers. Its result is handed back to the
        // editor through receiveResult, again after a parcel round trip.
        other.findViewById(R.id.btn_set).performClick();
        assertTrue(other.isFinishing());
        shadowOf(activity).receiveResult(details.intent, shadowOf(other).getResultCode(), delivered(shadowOf(other).getResultIntent()));

        // Back is enabled on the session before onBackPressed. The editor then finishes, and the
        // store must hold option ids "8,9,10": the two already chosen plus the one ticked at
        // position 2.
        session.setBackEnable(true);
        activity.onBackPressed();
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals("8,9,10", backend.store().user(1).answers.get(6).optionId);
    }

    @Test
    public void phoneNumberChangedComesBackToTheProfile() {
        AppTestSupport.signIn("seed-token-asha");
        EditModeAndProfileActivity activity = Robolectric.buildActivity(EditModeAndProfileActivity.class).setup().get();
        View page = profilePage(activity);
        // The transparent view over the phone field starts the phone verification activity for a
        // result, flagged as coming from edit profile.
        page.findViewById(R.id.v_trasnparent).performClick();
        ShadowActivity.IntentForResult phone = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TwilioAccountKitActivity.class.getName(), phone.intent.getComponent().getClassName());
        assertTrue(phone.intent.getBooleanExtra("isFromEditProfile", false));
        Intent changed = new Intent().putExtra("phoneNumber", "9000000099").putExtra("countryCode", "IN")
                .putExtra("update_number", "Phone number updated");
        // The reply carries the new number, a country code and a message. The editor puts the
        // number into the mobile field and shows the message as a toast.
        shadowOf(activity).receiveResult(phone.intent, 158, changed);
        assertEquals("9000000099", ((EditText) page.findViewById(R.id.edt_mobile_number)).getText().toString());
        assertEquals("Phone number updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherModesPageOpensItsQuestions() {
        AppTestSupport.signIn("seed-token-asha");
        EditModeAndProfileActivity activity = Robolectric.buildActivity(EditModeAndProfileActivity.class).setup().get();
        profilePage(activity);
        // The page described as finding friends has a switch button. It starts ModeSettingActivity
        // in changeModeProfile mode with mode_id 2 and only that mode's one question, Interests.
        modePage(activity, "Find new friends nearby").findViewById(R.id.btn_switch_mode).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModeSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("changeModeProfile", next.getStringExtra("changeModeType"));
        assertEquals(2, next.getIntExtra("mode_id", 0));
        ArrayList<ProfileField> questions = (ArrayList<ProfileField>) next.getSerializableExtra("mode_sorted_list_question");
        assertEquals(1, questions.size());
        assertEquals("Interests", questions.get(0).field);
    }

    @Test
    public void editorShowsTheNewModeAfterASwitch() {
        AppTestSupport.signIn("seed-token-chen");
        // The controller is kept so the same editor can be paused and resumed later in the test.
        ActivityController<EditModeAndProfileActivity> editor = Robolectric.buildActivity(EditModeAndProfileActivity.class).setup();
        profilePage(editor.get());
        ((ViewPager) editor.get().findViewById(R.id.vp_modes_profile)).setCurrentItem(0);
        modePage(editor.get(), "Meet someone special").findViewById(R.id.btn_switch_mode).performClick();
        ModeSettingActivity modes = Robolectric.buildActivity(ModeSettingActivity.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        RecyclerView questions = modes.findViewById(R.id.mainRecyclerview);
        optionRow(questions, 0, 1).findViewById(R.id.cb_options).performClick(); // Looking for: A relationship
        // Continue saves mode 1 for user 3 and finishes the mode screen; the test waits for that
        // before reading the store.
        modes.findViewById(R.id.btn_continue).performClick();
        AppTestSupport.waitFor(modes::isFinishing);
        assertEquals(1, backend.store().user(3).modeId);

        // The reload replaces the Dating page, which asked for the profile; the new page shows it.
        editor.pause().resume();
        // After the resume, the wait ends once no page shows the dating description. The selected
        // mode's page must then be found again, with the header reading Date.
        AppTestSupport.waitFor(() -> modePage(editor.get(), "Meet someone special") == null);
        profilePage(editor.get());
        assertEquals("Date", ((TextView) editor.get().findViewById(R.id.tv_header_profile_title)).getText().toString());
    }

    @Test
    public void boostControlShowsBoostsLeftAndOpensTheBoostPlans() {
        AppTestSupport.signIn("seed-token-chen");
        ProfileFragment tab = profileTab();
        TextView boost = tab.getView().findViewById(R.id.btn_boost);
        // The boost label is filled from the loaded profile, so the test waits for it; user 3 has
        // one boost left.
        AppTestSupport.waitFor(() -> boost.getText().toString().equals("Boosts left: 1"));
        boost.performClick();
        BoostDialogActivity dialog = Robolectric.buildActivity(BoostDialogActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        // Continue in the boost dialog starts the plans dialog with type boost.
        dialog.findViewById(R.id.btn_continue).performClick();
        Intent plans = shadowOf(dialog).getNextStartedActivity();
        assertEquals(IgniterPlusDialogActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("boost", plans.getStringExtra("type"));
    }

    @Test
    public void hideAgeOpensPlanDialogWithoutPlanAndTogglesWithOne() {
        AppTestSupport.signIn("seed-token-asha");
        EditModeAndProfileActivity activity = Robolectric.buildActivity(EditModeAndProfileActivity.class).setup().get();
        View page = profilePage(activity);
        // With no plan, tapping hide age starts the plus plan dialog and leaves the switch off.
        page.findViewById(R.id.hide_age).performClick();
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals(IgniterPlusDialogActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("plus", plan.getStringExtra("type"));
        assertFalse(((SwitchCompat) page.findViewById(R.id.switch_hide_age)).isChecked());

        // User 3 holds a plan, so the same tap toggles the switch directly and starts nothing.
        // After back, the store keeps showMyAge as "No".
        SessionManager gold = AppTestSupport.signIn("seed-token-chen");
        EditModeAndProfileActivity chen = Robolectric.buildActivity(EditModeAndProfileActivity.class).setup().get();
        View chenPage = profilePage(chen);
        chenPage.findViewById(R.id.hide_age).performClick();
        assertTrue(((SwitchCompat) chenPage.findViewById(R.id.switch_hide_age)).isChecked());
        assertNull(shadowOf(chen).getNextStartedActivity());
        gold.setBackEnable(true);
        chen.onBackPressed();
        AppTestSupport.waitFor(chen::isFinishing);
        assertEquals("No", backend.store().user(3).showMyAge);
    }

    @Test
    public void aboutCounterStopsAt500() {
        AppTestSupport.signIn("seed-token-asha");
        EditModeAndProfileActivity activity = Robolectric.buildActivity(EditModeAndProfileActivity.class).setup().get();
        View page = profilePage(activity);
        EditText about = page.findViewById(R.id.edt_about);
        // All 600 characters are set in one call. The field keeps 500 and the counter reads 0, so
        // the limit also holds for text that is set at once rather than typed.
        char[] text = new char[600];
        Arrays.fill(text, 'a');
        about.setText(new String(text));
        assertEquals(500, about.getText().length());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_about_count)).getText().toString());
    }

    @Test
    public void submitStaysOffWhileARequiredQuestionIsUnanswered() {
        // Question 1 is a required type 0 field with two options, answered through a switch.
        // Question 2 is a required type 2 text field.
        ArrayList<FieldResponse> fields = new ArrayList<>();
        fields.add(field(1, "0", true, "Yes", "No"));
        fields.add(field(2, "2", true));
        OtherDetailsActivity other = Robolectric.buildActivity(OtherDetailsActivity.class, detailsIntent(fields)).setup().get();
        View submit = other.findViewById(R.id.btn_set);
        assertFalse(submit.isEnabled());

        // Switching on option 1 answers question 1, but the text question is still empty, so Set
        // stays off.
        optionRow(other.findViewById(R.id.mainRecyclerview), 0, 1).findViewById(R.id.switch_options).performClick();
        assertFalse(submit.isEnabled());

        EditText text = row(other.findViewById(R.id.mainRecyclerview), 1).findViewById(R.id.edtFilterText);
        // Blank text does not count as an answer; only real text turns Set on.
        text.setText("   ");
        assertFalse(submit.isEnabled());
        text.setText("Teacher");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void rangeAnswerKeepsMinBelowMax() {
        ArrayList<FieldResponse> fields = new ArrayList<>();
        // A type 4 field is a range here: the bounds are 18 to 60, and the user's saved choice is
        // 25 to 35.
        FieldResponse range = field(1, "4", false);
        range.min = "18";
        range.max = "60";
        range.userMin = "25";
        range.userMax = "35";
        fields.add(range);
        OtherDetailsActivity other = Robolectric.buildActivity(OtherDetailsActivity.class, detailsIntent(fields)).setup().get();
        View row = row(other.findViewById(R.id.mainRecyclerview), 0);
        View bar = row.findViewById(R.id.rangeBar);
        TextView label = row.findViewById(R.id.tv_bar);
        // The bar must have a real laid-out width, or every touch below would land at x = 0.
        assertTrue(bar.getWidth() > 0);
        // Press at the high end and drag far below the low end, then back up.
        float[] path = {0.4f, 0.1f, 0f, 0.6f, 1f};
        for (int i = 0; i < path.length; i++) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    bar.getWidth() * path[i], bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            // After every event the label must read low - high with low not above high, so the
            // dragged thumb never crosses the other one.
            String[] shown = label.getText().toString().split(" - ");
            assertTrue(label.getText().toString(), Integer.parseInt(shown[0]) <= Integer.parseInt(shown[1]));
        }
        // Set returns the answers as a serialized list under other_updated_details. The final drag
        // left the maximum at 60, and the order rule must still hold.
        other.findViewById(R.id.btn_set).performClick();
        FieldResponse returned = ((ArrayList<FieldResponse>) shadowOf(other).getResultIntent().getSerializableExtra("other_updated_details")).get(0);
        assertTrue(Integer.parseInt(returned.userMin) <= Integer.parseInt(returned.userMax));
        assertEquals("60", returned.userMax);
    }

    @Test
    public void typedAnswerStaysWithItsQuestionWhenTheListScrolls() {
        ArrayList<FieldResponse> fields = new ArrayList<>();
        // Twelve text rows give the list room to scroll, so row 0 can be rebound after scrolling
        // down and back.
        for (int i = 1; i <= 12; i++)
            fields.add(field(i, "2", false));
        OtherDetailsActivity other = Robolectric.buildActivity(OtherDetailsActivity.class, detailsIntent(fields)).setup().get();
        RecyclerView rows = other.findViewById(R.id.mainRecyclerview);
        ((EditText) row(rows, 0).findViewById(R.id.edtFilterText)).setText("Teacher");
        rows.scrollBy(0, 5000);
        rows.scrollBy(0, -5000);
        // The typed text must still be in row 0 after the rebind. The returned list keeps it on
        // field 1, while field 12, which was never touched, stays empty.
        assertEquals("Teacher", ((EditText) row(rows, 0).findViewById(R.id.edtFilterText)).getText().toString());
        other.findViewById(R.id.btn_set).performClick();
        ArrayList<FieldResponse> returned = (ArrayList<FieldResponse>) shadowOf(other).getResultIntent().getSerializableExtra("other_updated_details");
        assertEquals("Teacher", returned.get(0).value);
        assertEquals("", returned.get(11).value);
    }

    /** The profile tab, as the home screen holds it. */
    private static ProfileFragment profileTab() {
        // A plain AppCompatActivity hosts the tab. The app theme is set before setup because
        // AppCompat widgets need an AppCompat theme when they are inflated.
        ActivityController<AppCompatActivity> hostController = Robolectric.buildActivity(AppCompatActivity.class);
        hostController.get().setTheme(R.style.AppTheme);
        ProfileFragment tab = new ProfileFragment();
        // commitNow adds the fragment synchronously, so its view exists when this method returns.
        hostController.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The editor's page of the mode with this description. */
    private static View modePage(EditModeAndProfileActivity activity, String description) {
        View page = null;
        // Checks every fragment that has a view and keeps the last one whose description matches.
        // It returns null when none matches, which is the state the switch test waits for.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (view != null && ((TextView) view.findViewById(R.id.tvswitchmode_description)).getText().toString().equals(description)) {
                page = view;
            }
        }
        return page;
    }

    /** The page of the selected mode, once its profile has loaded. */
    public static View profilePage(EditModeAndProfileActivity activity) {
        // A one-slot array lets the lambda hand back the page it found.
        View[] page = new View[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                View view = fragment.getView();
                // The selected mode's page is the one whose switch-mode view is gone. A non-empty
                // display name there shows the profile has loaded.
                if (view != null && view.findViewById(R.id.v_switchmode).getVisibility() == View.GONE
                        && ((EditText) view.findViewById(R.id.edt_displayname)).getText().length() > 0) {
                    page[0] = view;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Picks a picture in the gallery for the slot and lets the crop screen return it. */
    private static void addPhotoFromGallery(EditModeAndProfileActivity activity, View slot) throws Exception {
        // Add opens a dialog, and its library entry starts an ACTION_PICK for a result.
        slot.findViewById(R.id.tv_add_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_library).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A real 40 by 40 PNG is written to a temp file, so the picked URI points at image data
        // that can be decoded.
        File picture = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // CropImageActivity is only created, not resumed. The result code and intent it has set by
        // then go back to the editor as the crop result.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The intent as another activity receives it on a phone: written to a parcel and read back. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            // The data position is reset to 0 before reading back. The finally block recycles the
            // parcel even if reading throws.
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static Intent detailsIntent(ArrayList<FieldResponse> fields) {
        // The extras are the ones the editor sends: pageFrom set to profile and the field list
        // under other_details.
        return new Intent(RuntimeEnvironment.getApplication(), OtherDetailsActivity.class)
                .putExtra("pageFrom", "profile").putExtra("other_details", fields);
    }

    /**
     * Builds a FieldResponse with an empty value and empty answer and option lists, then adds each
     * given option with the id field id × 10 + index. For example, field(1, "0", true, "Yes",
     * "No") gets options 10 and 11.
     */
    private static FieldResponse field(int id, String type, boolean required, String... options) {
        FieldResponse field = new FieldResponse();
        field.fieldId = id;
        field.fieldName = "Field " + id;
        field.type = type;
        field.isRequired = required;
        field.value = "";
        field.answers = new ArrayList<>();
        field.options = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            FieldResponse.FieldOption option = new FieldResponse.FieldOption();
            option.optionId = id * 10 + i;
            option.optionValue = options[i];
            field.options.add(option);
        }
        return field;
    }

    /**
     * Assumes the list has already been laid out by its activity; a position with no bound holder
     * makes this throw a NullPointerException.
     */
    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the item view of one option inside the nested options list of a question row; the
     * same laid-out condition applies to both lists.
     */
    private static View optionRow(RecyclerView rows, int position, int option) {
        RecyclerView options = row(rows, position).findViewById(R.id.subCategoriesRecyclerview);
        return options.findViewHolderForAdapterPosition(option).itemView;
    }
}
