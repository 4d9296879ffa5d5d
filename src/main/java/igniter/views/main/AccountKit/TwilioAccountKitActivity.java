/*
 * Drives a two-step check over ApiService: the send button asks the server to send a code, and the
 * verify button sends the entered code. Both replies come back through onResponse, told apart by
 * the request codes given to RequestCallback, and isFromEditProfile, read once in onCreate,
 * decides which verify call is made and what its success does. phoneNumber and countryCode are
 * fields shared by both steps, so the number checked is the one captured at send time.
 */
package igniter.views.main.AccountKit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obs.CustomEditText;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.LoginResponse;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import igniter.views.signup.CountryCodeActivity;

/**
 * Phone number verification: the number (country code through CountryCodeActivity) gets a code
 * from the server, and the code entered is checked there. From sign-up a known number logs in and a
 * new one returns result 157 with the modes and questions of sign-up; from profile editing the
 * number becomes the user's and result 158 carries it back.
 */
public class TwilioAccountKitActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {
    /**
     * Local request codes; onResponse treats any accepted reply that is not REQUEST_SEND_CODE as a
     * verify reply.
     */
    private static final int REQUEST_COUNTRY_CODE = 101;
    private static final int REQUEST_SEND_CODE = 160;
    private static final int REQUEST_VERIFY_CODE = 161;

    public SessionManager sessionManager;
    public CommonMethods commonMethods;
    public ApiService apiService;
    public Gson gson;
    public ConfirmDialog confirmDialog;
    public CallStarter callStarter;

    private boolean isFromEditProfile;
    private String countryCode;
    private String phoneNumber = "";
    private AlertDialog alertDialog;
    private CustomTextView countryCodeText;
    private CustomEditText phoneNumberInput;
    private CustomEditText codeInput;
    private LinearLayout codeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twilio_account_kit);
        // Injection has to come before the next line, which already uses commonMethods.
        AppController.getAppComponent().inject(this);
        alertDialog = commonMethods.getAlertDialog(this);
        // False when the extra is missing, which gives the sign-up path.
        isFromEditProfile = getIntent().getBooleanExtra("isFromEditProfile", false);

        countryCodeText = findViewById(R.id.tv_country_code);
        phoneNumberInput = findViewById(R.id.edt_phone_number);
        codeInput = findViewById(R.id.edt_verification_code);
        codeLayout = findViewById(R.id.llt_verification_code);
        // The first country of the list until another is picked.
        countryCode = getResources().getStringArray(R.array.country_code)[0];
        countryCodeText.setText(countryCode);

        countryCodeText.setOnClickListener(this);
        findViewById(R.id.btn_send_code).setOnClickListener(this);
        findViewById(R.id.btn_verify).setOnClickListener(this);
    }

    /**
     * Request 102 is the one SignUpActivity and the profile screen read the result of.
     */
    public static void start(Activity activity, boolean isFromEditProfile) {
        Intent intent = new Intent(activity, TwilioAccountKitActivity.class);
        intent.putExtra("isFromEditProfile", isFromEditProfile);
        activity.startActivityForResult(intent, 102);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_country_code:
                startActivityForResult(new Intent(this, CountryCodeActivity.class), REQUEST_COUNTRY_CODE);
                break;
            case R.id.btn_send_code:
                // Captured only here, so editing the field after sending does not change the
                // number the code is verified against.
                phoneNumber = phoneNumberInput.getText().toString().trim();
                commonMethods.showProgressDialog(this);
                // No local check of the number; whatever the server answers arrives in onResponse
                // under REQUEST_SEND_CODE.
                apiService.sendVerificationCode(phoneNumber, countryCode).enqueue(new RequestCallback(REQUEST_SEND_CODE, this));
                break;
            case R.id.btn_verify:
                String code = codeInput.getText().toString().trim();
                commonMethods.showProgressDialog(this);
                // Both verify calls share REQUEST_VERIFY_CODE, and onResponse tells their replies
                // apart by isFromEditProfile alone.
                if (isFromEditProfile)
                    apiService.updatePhoneNumber(phoneNumber, countryCode, code, sessionManager.getAccessToken()).enqueue(new RequestCallback(REQUEST_VERIFY_CODE, this));
                else
                    apiService.verifyPhoneNumber(phoneNumber, countryCode, code).enqueue(new RequestCallback(REQUEST_VERIFY_CODE, this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled picker or one that returned no data, keeping the previous country
        // code.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK && data != null) {
            countryCode = data.getStringExtra("countryCode");
            countryCodeText.setText(countryCode);
        }
    }

    @Override
    public void onResponse(PageState pageState, String response) {
        // Only replies isUsableReply accepts go on; the rest stop here, and what the user sees for
        // them is decided there.
        if (!commonMethods.isUsableReply(this, alertDialog, pageState, response))
            return;
        if (pageState.requestCode == REQUEST_SEND_CODE) {
            // The code entry appears only after a successful send.
            codeLayout.setVisibility(View.VISIBLE);
            codeInput.requestFocus();
            return;
        }
        if (isFromEditProfile) {
            Intent data = new Intent();
            data.putExtra("phoneNumber", phoneNumber);
            data.putExtra("countryCode", countryCode);
            data.putExtra("update_number", pageState.statusMessage);
            setResult(158, data);
            finish();
            return;
        }
        // SignUpActivity reads the verified number back from the session.
        sessionManager.setPhoneNumber(phoneNumber);
        sessionManager.setCountryCode(countryCode);
        // The verify reply is parsed as a LoginResponse whether or not the number is already
        // known.
        LoginResponse loginResponse = gson.fromJson(pageState.responseJson, LoginResponse.class);
        // Any value but "yes", in any letter case, including a missing one, counts as a new
        // number.
        if ("yes".equalsIgnoreCase(loginResponse.alreadyUser)) {
            // Known number: the user is signed in from the reply and fetchCommonData carries on
            // from here; this screen is not finished in this branch.
            sessionManager.saveSignIn(loginResponse.userData);
            callStarter.fetchCommonData(this, false, true, true);
        } else {
            Intent data = new Intent();
            // Sign-up needs the modes and questions to go on, so they go back with result 157.
            data.putExtra("mode_list", loginResponse.appModes);
            data.putExtra("mode_list_question", loginResponse.signupFields);
            setResult(157, data);
            finish();
        }
    }

    @Override
    public void onError(PageState pageState, String error) {
        // Hides the progress from either button; a failure while online shows nothing more.
        commonMethods.hideProgressDialog();
        if (!pageState.online)
            commonMethods.showMessage(this, alertDialog, getResources().getString(R.string.network_failure));
    }
}
