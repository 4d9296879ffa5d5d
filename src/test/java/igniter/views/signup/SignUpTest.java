/*
 * Robolectric tests that walk the sign-up wizard against the backend. The phone path covers the
 * verification screen, email, names, birthday, gender, mode, the mode's question and a photo. The
 * social path starts at the birthday step and signs up without a photo. Further tests cover a
 * server failure and each step's input checks. After every action the helpers run the main looper
 * for 200 ms of clock, because the wizard posts its work. RecyclerViews are measured and laid out
 * by hand so their row holders exist before tapping. Outcomes are read from the backend store and
 * the session.
 */
package igniter.views.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.trioangle.igniter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.backend.BackendStore;
import igniter.configs.AppConfig;
import igniter.configs.SessionManager;
import igniter.signin.SocialSignIn;
import igniter.views.main.AccountKit.TwilioAccountKitActivity;
import igniter.views.main.HomeActivity;
import igniter.views.main.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends BackendTest {
    /** Runs the main looper with the clock moving, so views get laid out and posted work runs. */
    private static void settle() {
        // idleFor moves the clock forward 200 ms and runs every task posted on the main looper
        // that falls due in that time, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        settle();
    }

    private static void click(Activity activity, int id) {
        // performClick runs the click listener even on a disabled view. This assert is what makes
        // the test fail when a step leaves its button off.
        assertTrue(activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        settle();
    }

    /** Lays the list out and taps its row at position. */
    private static void tapRow(RecyclerView list, int position) {
        layOut(list);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out. The first
        // layOut creates the holders, and the second lets the tap's effect take place.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        layOut(list);
    }

    private static void layOut(View view) {
        // A fixed 1080 × 1920 size with EXACTLY specs gives the list real bounds, so its rows get
        // bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        settle();
    }

    @Test
    public void newUserByPhoneGoesThroughTheStepsToHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_phone_login).performClick();
        // The sign-up activity is built from the intent the login screen started, so it gets the
        // same extras as on a device.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        // Phone verification; the code is the one the SMS service would have sent.
        ShadowActivity.IntentForResult verification = shadowOf(signUp).getNextStartedActivityForResult();
        TwilioAccountKitActivity twilio = Robolectric.buildActivity(TwilioAccountKitActivity.class, verification.intent).setup().get();
        type(twilio, R.id.edt_phone_number, "9000000099");
        click(twilio, R.id.btn_send_code);
        BackendStore store = backend.store();
        // The code is sent asynchronously. The store keeps it under the country code and number,
        // which is how the test reads the code it must type.
        AppTestSupport.waitFor(() -> store.sentVerificationCode("US", "9000000099") != null);
        type(twilio, R.id.edt_verification_code, store.sentVerificationCode("US", "9000000099"));
        click(twilio, R.id.btn_verify);
        AppTestSupport.waitFor(twilio::isFinishing);
        // The verification screen finishes with result code 157. That code and its result intent
        // are handed to sign-up by hand, because Robolectric does not route results between
        // activities.
        assertEquals(157, shadowOf(twilio).getResultCode());
        shadowOf(signUp).receiveResult(verification.intent, 157, shadowOf(twilio).getResultIntent());
        settle();

        type(signUp, R.id.edt_email, "nia@example.com");
        click(signUp, R.id.btn_signup);
        type(signUp, R.id.edt_first_name, "Nia");
        click(signUp, R.id.btn_continue);
        // The last-name step reuses the edt_first_name id. The lastName assertion below shows this
        // text ends up as the last name.
        type(signUp, R.id.edt_first_name, "Okafor");
        click(signUp, R.id.btn_continue);
        birthdayToModeAnswer(signUp);

        // Photo step: gallery, crop, upload.
        Application app = RuntimeEnvironment.getApplication();
        // Granting these permissions up front lets the photo picker open its dialog without a
        // permission request.
        shadowOf(app).grantPermissions(AppConfig.storageCameraPermissions);
        signUp.findViewById(R.id.rlt_profile_pick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_library).performClick();
        File picture = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 × 40 JPEG file is written, so the gallery result points to an image the
            // activity can read.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity.IntentForResult gallery = shadowOf(signUp).getNextStartedActivityForResult();
        // Returning the picked file makes sign-up start its crop step, which is expected to use
        // request code 203.
        shadowOf(signUp).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(signUp).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // The crop result hands back the same URI the crop request was given, so the cropped image
        // is simply the picked file.
        shadowOf(signUp).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(crop.intent.getData()));
        settle();
        click(signUp, R.id.btn_continue);

        // The last continue uploads the photo and signs up. The activity then opens Home and
        // finishes.
        AppTestSupport.waitFor(signUp::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // A new SessionManager reads the token that sign-up stored, and the token finds the
        // created user in the store.
        SessionManager session = new SessionManager();
        BackendStore.User user = store.findUserByToken(session.getAccessToken());
        assertEquals("9000000099", user.phoneNumber);
        assertEquals("US", user.countryCode);
        assertEquals("Nia", user.firstName);
        assertEquals("Okafor", user.lastName);
        // The eight typed birthday digits 1 5 / 0 6 / 1 9 9 5 reach the server as 15-06-1995.
        assertEquals("15-06-1995", user.dob);
        assertEquals("Women", user.gender);
        assertEquals(3, user.modeId);
        assertEquals("Publishing", user.answers.get(4).value);
        assertEquals(1, user.images.size());
        assertEquals(user.id, session.getUserId());
    }

    /**
     * Birthday 15-06-1995, gender woman, the mode Networking (the third) and "Publishing" for its
     * one text question.
     */
    private static void birthdayToModeAnswer(SignUpActivity signUp) {
        birthdayAndGender(signUp);
        // Row 2 is the third mode in the list, which the phone test expects to be saved as mode id
        // 3.
        tapRow(signUp.findViewById(R.id.rvmodes), 2);
        click(signUp, R.id.btn_continue);
        RecyclerView questions = signUp.findViewById(R.id.mainRecyclerview);
        layOut(questions);
        ((EditText) questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edtFilterText)).setText("Publishing");
        settle();
        click(signUp, R.id.btn_continue);
    }

    private static void birthdayAndGender(SignUpActivity signUp) {
        String[] date = {"1", "5", "0", "6", "1", "9", "9", "5"};
        // The eight digit fields in order: two for the day, two for the month, four for the year.
        // The date array above fills them pairwise.
        int[] digits = {R.id.edt_code1, R.id.edt_code2, R.id.edt_code4, R.id.edt_code5, R.id.edt_code7, R.id.edt_code8, R.id.edt_code9, R.id.edt_code10};
        for (int i = 0; i < digits.length; i++)
            type(signUp, digits[i], date[i]);
        click(signUp, R.id.btn_continue);
        ((RadioGroup) signUp.findViewById(R.id.rdg_gender)).check(R.id.rb_woman);
        click(signUp, R.id.btn_continue);
    }

    @Test
    public void socialAccountWithNoUserSignsUpWithItsDetailsAndNoPhotoStep() {
        // A static field sets the account the Google sign-in will return. It stays set, so the
        // second login later in this test uses the same account.
        SocialSignIn.account = new SocialSignIn.Account("google-4711", "Dana", "Cruz", "dana@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_google_login).performClick();
        // Google sign-in and the backend lookup finish asynchronously, so the test waits until the
        // login screen starts its next activity.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent createIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(CreateAppleAccountActivity.class.getName(), createIntent.getComponent().getClassName());
        CreateAppleAccountActivity create = Robolectric.buildActivity(CreateAppleAccountActivity.class, createIntent).setup().get();
        assertEquals("No account was found for this Google account. Create a new account?", ((TextView) create.findViewById(R.id.tvDesc)).getText().toString());
        create.findViewById(R.id.btn_createaccount).performClick();
        // Choosing to create an account starts sign-up and finishes this screen at once.
        assertTrue(create.isFinishing());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        settle();

        // A social sign-up starts at the birthday step and signs up after the mode's questions.
        assertTrue(signUp.getSupportFragmentManager().findFragmentByTag("igniter.views.signup.BirthdayFragment") instanceof BirthdayFragment);
        birthdayToModeAnswer(signUp);
        AppTestSupport.waitFor(signUp::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        BackendStore.User user = backend.store().findUserByToken(new SessionManager().getAccessToken());
        assertEquals("Dana", user.firstName);
        assertEquals("dana@example.com", user.emailId);
        assertEquals("google-4711", user.authId);
        assertEquals("15-06-1995", user.dob);
        assertEquals("Women", user.gender);
        assertEquals("Publishing", user.answers.get(4).value);
        // The account signs in from now on.
        new SessionManager().setAccessToken("");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.btn_google_login).performClick();
        AppTestSupport.waitFor(() -> !new SessionManager().getAccessToken().isEmpty());
        assertEquals(user, backend.store().findUserByToken(new SessionManager().getAccessToken()));
    }

    @Test
    public void socialSignUpThatFailsToReachTheServerClosesTheLoaderAndShowsTheFailure() {
        // With the Dating mode's questions removed, picking Dating makes the next continue send
        // the sign-up request straight away.
        backend.store().questions.removeIf(question -> question.modeId == 1); // Dating asks nothing
        SocialSignIn.account = new SocialSignIn.Account("google-4712", "Eli", "Moss", "eli@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_google_login).performClick();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        CreateAppleAccountActivity create = Robolectric.buildActivity(CreateAppleAccountActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        create.findViewById(R.id.btn_createaccount).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        settle();
        birthdayAndGender(signUp);
        tapRow(signUp.findViewById(R.id.rvmodes), 0);

        // Stopping the backend just before the final continue makes the sign-up request fail to
        // reach the server.
        backend.stop();
        click(signUp, R.id.btn_continue);
        // The failure is reported asynchronously, so the test waits until an AppCompat AlertDialog
        // is the latest dialog and showing.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().isEmpty());
        // Any other dialog still showing would be the loader left open. None may remain.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing() && !(dialog instanceof androidx.appcompat.app.AlertDialog)));
    }

    /** The wizard as a phone sign-up opens it, at the named step. */
    private static SignUpActivity atStep(String tag) {
        // No intent is given, which is how the phone path opens the wizard. showFragment then
        // jumps straight to the named step.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.showFragment(tag, null);
        settle();
        return signUp;
    }

    @Test
    public void emailAndNameStepsKeepContinueOffUntilTheInputIsValid() {
        SignUpActivity signUp = atStep("igniter.views.signup.EmailFragment");
        View signUpButton = signUp.findViewById(R.id.btn_signup);
        assertFalse(signUpButton.isEnabled());
        // An address without a dot after the @ is refused, and so is one with a space instead of
        // the @.
        type(signUp, R.id.edt_email, "nia@example");
        assertFalse(signUpButton.isEnabled());
        type(signUp, R.id.edt_email, "nia@example.com");
        assertTrue(signUpButton.isEnabled());
        type(signUp, R.id.edt_email, "nia example.com");
        assertFalse(signUpButton.isEnabled());

        signUp.showFragment("igniter.views.signup.FirstNameFragment", null);
        settle();
        View continueButton = signUp.findViewById(R.id.btn_continue);
        assertFalse(continueButton.isEnabled());
        // One letter keeps continue off for the first name; two letters turn it on.
        type(signUp, R.id.edt_first_name, "N");
        assertFalse(continueButton.isEnabled());
        type(signUp, R.id.edt_first_name, "Ni");
        assertTrue(continueButton.isEnabled());

        signUp.showFragment("igniter.views.signup.LastNameFragment", null);
        settle();
        continueButton = signUp.findViewById(R.id.btn_continue);
        assertFalse(continueButton.isEnabled());
        // The last-name step reuses the edt_first_name id. Unlike the first name, one letter is
        // enough, and clearing the field turns continue off again.
        type(signUp, R.id.edt_first_name, "O");
        assertTrue(continueButton.isEnabled());
        type(signUp, R.id.edt_first_name, "");
        assertFalse(continueButton.isEnabled());
    }

    @Test
    public void birthdayStepRefusesADateOutsideTheAgeWindow() {
        SignUpActivity signUp = atStep("igniter.views.signup.BirthdayFragment");
        int[] digits = {R.id.edt_code1, R.id.edt_code2, R.id.edt_code4, R.id.edt_code5, R.id.edt_code7, R.id.edt_code8, R.id.edt_code9, R.id.edt_code10};
        View continueButton = signUp.findViewById(R.id.btn_continue);

        // Born in 2015: too young for the minimum age of 18; the third year digit is taken back.
        String[] tooYoung = {"0", "1", "0", "1", "2", "0", "1", "5"};
        for (int i = 0; i < digits.length; i++)
            type(signUp, digits[i], tooYoung[i]);
        // After 2, 0, 1 the year can only be 201x, which is too young, so the third year digit is
        // cleared. The final 5 then goes into the last field, and the date stays incomplete.
        assertEquals("", ((EditText) signUp.findViewById(R.id.edt_code9)).getText().toString());
        assertFalse(continueButton.isEnabled());

        // Born in 1900: older than the maximum age of 100.
        String[] tooOld = {"1", "9", "0", "0"};
        // Year digits start at index 4 in digits, so 4 + i rewrites only the year. Here 1, 9, 0
        // makes 190x, which is over 100, and the third digit is cleared again.
        for (int i = 0; i < tooOld.length; i++)
            type(signUp, digits[4 + i], tooOld[i]);
        assertEquals("", ((EditText) signUp.findViewById(R.id.edt_code9)).getText().toString());
        assertFalse(continueButton.isEnabled());

        String[] inWindow = {"1", "9", "9", "5"};
        for (int i = 0; i < inWindow.length; i++)
            type(signUp, digits[4 + i], inWindow[i]);
        // 1995 falls within the age window, so all eight fields are filled and continue turns on.
        assertTrue(continueButton.isEnabled());
    }
}
