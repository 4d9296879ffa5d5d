/*
 * onCreate wires the four buttons and asks for the slider config. Every server reply comes back
 * through onResponse, which tells replies apart by the request code given to RequestCallback. On
 * the social path, socialLogin sets the session flags and auth data and fills socialData before it
 * sends the request, so onResponse can pass socialData on when the account is unknown. Failed
 * requests go to onError, which hides the progress dialog and shows a message only when the device
 * is offline.
 */
package igniter.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.LoginResponse;
import igniter.data.model.PageState;
import igniter.data.model.SliderConfig;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.menu.SliderFragmentPagerAdapter;
import igniter.signin.SocialSignIn;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import igniter.views.signup.CreateAppleAccountActivity;
import igniter.views.signup.SignUpActivity;

import java.util.HashMap;

/**
 * Landing screen when logged out. It shows the login slides from the server's SliderConfig, which
 * also gives the sign-up age window, and offers the ways in: by phone (SignUpActivity, which
 * verifies the number first) or by a Facebook, Google or Apple account. A known account logs in; an
 * unknown one goes through CreateAppleAccountActivity into sign-up with its details in "map".
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {
    /**
     * These request codes are given to RequestCallback and come back in PageState.requestCode.
     * They must stay distinct so that onResponse can route each reply.
     */
    private static final int REQUEST_LOGIN_SLIDER = 201;
    private static final int REQUEST_SOCIAL_LOGIN = 202;

    /**
     * These fields are public so the app component can assign them. They stay null until
     * inject(this) runs in onCreate.
     */
    public SessionManager sessionManager;
    public CommonMethods commonMethods;
    public ApiService apiService;
    public ConfirmDialog confirmDialog;
    public Gson gson;
    public CallStarter callStarter;

    private AlertDialog alertDialog;
    private ViewPager sliderPager;
    /**
     * What the social account shares, sent on to sign-up when the server doesn't know it.
     */
    private HashMap<String, String> socialData = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must come before getAlertDialog, since commonMethods is null until then.
        AppController.getAppComponent().inject(this);
        alertDialog = commonMethods.getAlertDialog(this);
        sliderPager = findViewById(R.id.vp_login_slider);
        findViewById(R.id.btn_phone_login).setOnClickListener(this);
        findViewById(R.id.btn_facebook_login).setOnClickListener(this);
        findViewById(R.id.btn_google_login).setOnClickListener(this);
        findViewById(R.id.btn_apple_login).setOnClickListener(this);
        // The reply arrives later in onResponse with REQUEST_LOGIN_SLIDER, and the pager has no
        // adapter until it does.
        apiService.getLoginSlider().enqueue(new RequestCallback(REQUEST_LOGIN_SLIDER, this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_login:
                // An empty auth type turns off every social flag and isLoggedIn, and the auth data
                // is cleared, so a phone sign-up keeps nothing from an earlier social attempt.
                setSignUpFlags("");
                commonMethods.setAuthData("", "");
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.btn_facebook_login:
                socialLogin("facebook");
                break;
            case R.id.btn_google_login:
                socialLogin("google");
                break;
            case R.id.btn_apple_login:
                socialLogin("apple");
                break;
        }
    }

    /**
     * Only a social way in sets the social flags; the phone way clears them all. The mode steps
     * send a social sign-up's "map" themselves while isLoggedIn holds.
     */
    private void setSignUpFlags(String authType) {
        // For example, "google" sets socialSignUp, loggedIn and googleSignUp to true and the
        // facebook and apple flags to false, while "" sets every flag to false.
        sessionManager.setSocialSignUp(!authType.isEmpty());
        sessionManager.setLoggedIn(!authType.isEmpty());
        sessionManager.setFacebookSignUp(authType.equals("facebook"));
        sessionManager.setGoogleSignUp(authType.equals("google"));
        sessionManager.setAppleLogin(authType.equals("apple"));
    }

    private void socialLogin(String authType) {
        SocialSignIn.Account account = SocialSignIn.signIn(authType);
        setSignUpFlags(authType);
        commonMethods.setAuthData(account.id, authType);
        // A new map replaces the one from any earlier attempt instead of being edited in place.
        socialData = new HashMap<>();
        socialData.put("auth_id", account.id);
        socialData.put("auth_type", authType);
        socialData.put("first_name", account.firstName);
        socialData.put("last_name", account.lastName);
        socialData.put("email_id", account.email);
        // On failure, onError hides this dialog.
        commonMethods.showProgressDialog(this);
        apiService.socialLogin(authType, account.id).enqueue(new RequestCallback(REQUEST_SOCIAL_LOGIN, this));
    }

    @Override
    public void onResponse(PageState pageState, String response) {
        // The slider reply and the social reply both pass through this check, and nothing below
        // runs when it returns false.
        if (!commonMethods.isUsableReply(this, alertDialog, pageState, response))
            return;
        if (pageState.requestCode == REQUEST_LOGIN_SLIDER) {
            SliderConfig sliderConfig = gson.fromJson(pageState.responseJson, SliderConfig.class);
            // SignUpActivity reads the age window back as strings.
            sessionManager.prefs.edit().putString("minAge", sliderConfig.minimumAge).putString("maxAge", sliderConfig.maximumAge).apply();
            // The page count is the size of loginSliders, so that list must be non-null here.
            sliderPager.setAdapter(new SliderFragmentPagerAdapter(getSupportFragmentManager(), "Login_Slider", sliderConfig.loginSliders.size(), sliderConfig.loginSliders));
        } else if (pageState.requestCode == REQUEST_SOCIAL_LOGIN) {
            LoginResponse loginResponse = gson.fromJson(pageState.responseJson, LoginResponse.class);
            // Calling equalsIgnoreCase on the literal means a null alreadyUser is handled as an
            // unknown account, and "Yes" or "YES" both count as known.
            if ("yes".equalsIgnoreCase(loginResponse.alreadyUser)) {
                sessionManager.saveSignIn(loginResponse.userData);
                // For a known account, the sign-in is stored first and then CallStarter fetches
                // the common data with the flags given here.
                callStarter.fetchCommonData(this, false, true, true);
            } else {
                // For an unknown account, the server's app modes and sign-up fields are stored in
                // CommonMethods before CreateAppleAccountActivity starts.
                commonMethods.setAppModeList(loginResponse.appModes);
                commonMethods.setSignupQuestionModel(loginResponse.signupFields);
                Intent intent = new Intent(this, CreateAppleAccountActivity.class);
                intent.putExtra("map", socialData);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onError(PageState pageState, String error) {
        commonMethods.hideProgressDialog();
        // Only an offline failure shows the network message. Any other error just closes the
        // dialog.
        if (!pageState.online)
            commonMethods.showMessage(this, alertDialog, getResources().getString(R.string.network_failure));
    }
}
