/*
 * Logs in through phone verification against the test backend. LoginActivity starts
 * TwilioAccountKitActivity for result; the country and number are entered; the code the backend
 * records as sent is read back from the store; and verifying it finishes the activity and starts
 * home. The session is checked afterwards through SessionManager.
 */
package igniter.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.trioangle.igniter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import igniter.AppTestSupport;
import igniter.BackendTest;
import igniter.backend.BackendStore;
import igniter.configs.SessionManager;
import igniter.views.main.AccountKit.TwilioAccountKitActivity;
import igniter.views.signup.BirthdayFragment;
import igniter.views.signup.CountryCodeActivity;
import igniter.views.signup.CreateAppleAccountActivity;
import igniter.views.signup.SignUpActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {
    private static void type(TwilioAccountKitActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Only an AppCompat AlertDialog that is still showing counts, so a dismissed or other kind of
     * dialog does not end a wait.
     */
    private static boolean alertShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing();
    }

    @Test
    public void knownNumberLogsInOnlyWithTheCodeSentToIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TwilioAccountKitActivity.start(login, false);
        ShadowActivity.IntentForResult verification = shadowOf(login).getNextStartedActivityForResult();
        // The verification screen is started for result with request code 102 and is built from
        // that intent.
        assertEquals(102, verification.requestCode);
        TwilioAccountKitActivity twilio = Robolectric.buildActivity(TwilioAccountKitActivity.class, verification.intent).setup().get();

        // India, from the country list, for Asha's number.
        twilio.findViewById(R.id.tv_country_code).performClick();
        ShadowActivity.IntentForResult countryRequest = shadowOf(twilio).getNextStartedActivityForResult();
        CountryCodeActivity countries = Robolectric.buildActivity(CountryCodeActivity.class, countryRequest.intent).setup().get();
        // Item 2 of the country list is picked. Its result is handed back by hand, since the two
        // activities are built separately and nothing routes results between them.
        countries.getListView().performItemClick(null, 2, 2);
        shadowOf(twilio).receiveResult(countryRequest.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        type(twilio, R.id.edt_phone_number, "9000000001");
        twilio.findViewById(R.id.btn_send_code).performClick();
        BackendStore store = backend.store();
        // The store keeps the sent code per country and number, so the test reads the real code
        // rather than guessing one.
        AppTestSupport.waitFor(() -> store.sentVerificationCode("IN", "9000000001") != null);
        String code = store.sentVerificationCode("IN", "9000000001");

        // Adding one modulo 10000 and padding to four digits always gives a different four-digit
        // code: "9999" becomes "0000", "0420" becomes "0421".
        String wrongCode = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        type(twilio, R.id.edt_verification_code, wrongCode);
        twilio.findViewById(R.id.btn_verify).performClick();
        AppTestSupport.waitFor(LoginTest::alertShowing);
        SessionManager session = new SessionManager();
        assertFalse(twilio.isFinishing());
        // An empty access token after the failed attempt means no session was saved.
        assertEquals("", session.getAccessToken());

        // The error alert is dismissed before retrying with the right code.
        ShadowDialog.getLatestDialog().dismiss();
        type(twilio, R.id.edt_verification_code, code);
        twilio.findViewById(R.id.btn_verify).performClick();
        AppTestSupport.waitFor(twilio::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(twilio).getNextStartedActivity().getComponent().getClassName());
        // The token now in the session maps to user 1 in the store, matching the id the session
        // holds.
        assertEquals(1, store.findUserByToken(session.getAccessToken()).id);
        assertEquals(1, session.getUserId());
        assertEquals("Asha", session.getFirstName());
    }

    @Test
    public void homeAfterAPhoneLoginOpensAloneSoBackLeavesTheApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone button goes through SignUpActivity, which is what starts the verification
        // screen for result.
        login.findViewById(R.id.btn_phone_login).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        TwilioAccountKitActivity twilio = Robolectric.buildActivity(TwilioAccountKitActivity.class, shadowOf(signUp).getNextStartedActivityForResult().intent).setup().get();
        type(twilio, R.id.edt_phone_number, "2025550102"); // Ben, in the first country of the list
        twilio.findViewById(R.id.btn_send_code).performClick();
        BackendStore store = backend.store();
        AppTestSupport.waitFor(() -> store.sentVerificationCode("US", "2025550102") != null);
        type(twilio, R.id.edt_verification_code, store.sentVerificationCode("US", "2025550102"));
        twilio.findViewById(R.id.btn_verify).performClick();
        AppTestSupport.waitFor(twilio::isFinishing);
        Intent home = shadowOf(twilio).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        int clearedTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each one is set and ignores any other flags, so home
        // opens as a new, cleared task.
        assertEquals(clearedTask, home.getFlags() & clearedTask);
    }
}
