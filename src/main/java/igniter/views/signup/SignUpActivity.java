/*
 * Hosts the multi-step sign-up flow. showFragment places each step as a fragment in main_content,
 * keyed by a fully qualified tag string. A progress bar moves up or down by 12 as steps advance or
 * go back, and some steps set it to a fixed value. Steps pass their answers to saveField, which
 * collects them in pendingFields. onCreate opens FirstNameFragment for email sign-ups or
 * BirthdayFragment for social ones, and otherwise starts another activity; request 102 with result
 * 157 then opens BirthdayFragment or EmailFragment. As a ResponseListener, the activity stores the
 * returned session and fetches common data.
 */
package igniter.views.signup;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.data.model.ProfileField;
import igniter.data.model.UserSession;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.interfaces.SignUpActivityListener;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import igniter.views.main.AccountKit.TwilioAccountKitActivity;
import igniter.views.modes.choose.ModeChooseFragment;
import igniter.views.modes.data.Mode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignUpActivity extends AppCompatActivity implements ResponseListener, SignUpActivityListener {
    /**
     * Answers from the steps, keyed by field name such as email_id or password; a later value for
     * a key replaces the earlier one.
     */
    public HashMap<String, String> pendingFields = new HashMap<>();
    public ProgressBar progressBar;
    /**
     * Tag of the most recently shown step; onActivityResult checks it before forwarding results to
     * ProfilePickFragment.
     */
    String currentFragmentTag = "igniter.views.signup.FirstNameFragment";
    boolean fragmentSwitching = false;
    public AlertDialog alertDialog;
    SessionManager session;
    ApiService apiService;
    Gson gson;
    /**
     * Map read from the intent extra named map. onCreate and onActivityResult add auth and phone
     * entries to it and pass it to the next step inside a Bundle.
     */
    HashMap<String, String> intentMap;
    CommonMethods commonMethods;
    /**
     * Age bounds read from preferences as strings, defaulting to 18 and 100, and passed to
     * BirthdayFragment as min and max.
     */
    int minAge, maxAge;
    CallStarter liveCallNavigator;
    PermissionHelper permissionHelper;
    ConfirmDialog customDialog;

    private ArrayList<Mode> appModes = new ArrayList<>();
    private ArrayList<ProfileField> signupQuestions = new ArrayList<>();

    /**
     * Kept so that activity results and permission results can be forwarded to the profile picture
     * step.
     */
    private ProfilePickFragment profilePickFragment = null;

    /**
     * Records the tag and pops older fragments, then replaces the content and pushes the
     * transaction under the same tag, so Back returns to the previous step.
     */
    private void replaceFragment(FragmentTransaction transaction, String tagName, Fragment fragment) {
        currentFragmentTag = tagName;
        popFragmentsExcept(tagName);
        transaction.replace(R.id.main_content, fragment, tagName);
        transaction.addToBackStack(tagName);
        transaction.commit();
    }

    private void popFragmentsExcept(String tagName) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Walks from the newest fragment down to index 1, leaving index 0 alone, and pops the back
        // stack once for each fragment whose tag differs from the one being shown. Example: with
        // fragments A, B, C and tag C, C matches and is skipped, and only B causes a pop.
        for (int i = fragments.size() - 1; i > 0; i--) {
            // animations are skipped while earlier fragments are popped
            AppConfig.disableFragmentAnimations = true;
            if (fragments.get(i) != null && fragments.get(i).getFragmentManager() != null && !tagName.equals(fragments.get(i).getTag()))
                fragments.get(i).getFragmentManager().popBackStack();
            // The flag is reset after each fragment so that later transitions animate normally.
            AppConfig.disableFragmentAnimations = false;
        }
    }

    private void adjustProgress(boolean isBack) {
        if (isBack) {
            // Nothing is clamped here. ProgressBar.setProgress keeps the value within 0 and its
            // maximum, so going back from 0 stays at 0.
            progressBar.setProgress(progressBar.getProgress() - 12);
            return;
        }
        progressBar.setProgress(progressBar.getProgress() + 12);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity);
        // Injection has to happen before the next line, which uses commonMethods.
        AppController.getAppComponent().inject(this);
        alertDialog = commonMethods.getAlertDialog(this);
        progressBar = findViewById(R.id.ProgressBar);
        // A caller that leaves out the map extra leaves intentMap null, and the log line is then
        // skipped.
        intentMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        if (intentMap != null)
            Log.v("HashMapTest", intentMap.get("auth_id"));
        // Integer.parseInt throws NumberFormatException if a stored bound is not a whole number.
        minAge = Integer.parseInt(session.prefs.getString("minAge", "18"));
        maxAge = Integer.parseInt(session.prefs.getString("maxAge", "100"));
        // Email and social sign-ups already hold an auth id and type. These are written both into
        // the map passed to the first step and into pendingFields.
        if (session.isSocialSignUp() || session.isEmailSignUp()) {
            intentMap.put("auth_id", commonMethods.getAuthId());
            intentMap.put("auth_type", commonMethods.getAuthType());
            saveField("auth_id", commonMethods.getAuthId());
            saveField("auth_type", commonMethods.getAuthType());
            Bundle map = new Bundle();
            map.putSerializable("map", intentMap);
            if (session.isEmailSignUp()) {
                showFragment("igniter.views.signup.FirstNameFragment", map);
                return;
            }
            showFragment("igniter.views.signup.BirthdayFragment", map);
            return;
        }
        // Any other sign-up shows no step yet and hands the screen over to the activity started
        // here.
        TwilioAccountKitActivity.start(this, false);
    }

    public final void showFragment(String tagName, Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The 12-point step is skipped here for BirthdayFragment, ProfilePickFragment and
        // GenderFragment. Birthday and Gender add it themselves below unless progress is set
        // outright. Example: at 24, showing LastNameFragment moves progress to 36.
        if (!tagName.equals("igniter.views.signup.BirthdayFragment") && !tagName.equals("igniter.views.signup.ProfilePickFragment") && !tagName.equals("igniter.views.signup.GenderFragment"))
            adjustProgress(false);
        switch (tagName) {
            case "igniter.views.signup.FilterFragment":
                // Social sign-ups jump to full progress at the filter step; other sign-ups keep
                // the incremented value.
                if (this.session.isSocialSignUp())
                    setSignUpProgress(100);
                SignUpFilterFragment signUpFilterFragment = new SignUpFilterFragment();
                signUpFilterFragment.setArguments(bundle);
                replaceFragment(transaction, "igniter.views.signup.FilterFragment", signUpFilterFragment);
                return;
            case "igniter.views.signup.ProfilePickFragment":
                // The profile picture step always sets full progress, and its instance is kept for
                // forwarding results.
                setSignUpProgress(100);
                this.profilePickFragment = new ProfilePickFragment();
                this.profilePickFragment.setArguments(bundle);
                replaceFragment(transaction, "igniter.views.signup.ProfilePickFragment", this.profilePickFragment);
                return;
            case "igniter.views.signup.EmailFragment":
                EmailFragment emailFragment = new EmailFragment();
                emailFragment.setArguments(bundle);
                replaceFragment(transaction, "igniter.views.signup.EmailFragment", emailFragment);
                return;
            case "igniter.views.signup.FirstNameFragment":
                FirstNameFragment firstNameFragment = new FirstNameFragment();
                firstNameFragment.setArguments(bundle);
                replaceFragment(transaction, "igniter.views.signup.FirstNameFragment", firstNameFragment);
                return;
            case "igniter.views.signup.LastNameFragment":
                LastNameFragment lastNameFragment = new LastNameFragment();
                lastNameFragment.setArguments(bundle);
                replaceFragment(transaction, "igniter.views.signup.LastNameFragment", lastNameFragment);
                return;
            case "igniter.views.signup.BirthdayFragment":
                adjustProgress(false);
                if (this.session.isSocialSignUp())
                    setSignUpProgress(48);
                BirthdayFragment birthdayFragment = new BirthdayFragment();
                // A null bundle is replaced so the age bounds can always be attached.
                if (bundle == null)
                    bundle = new Bundle();
                bundle.putInt("min", this.minAge);
                bundle.putInt("max", this.maxAge);
                birthdayFragment.setArguments(bundle);
                replaceFragment(transaction, "igniter.views.signup.BirthdayFragment", birthdayFragment);
                return;
            case "igniter.views.signup.GenderFragment":
                // A social sign-up with no app modes treats gender as the last step and shows full
                // progress.
                if (this.session.isSocialSignUp() && this.commonMethods.getAppModeList().size() <= 0) {
                    setSignUpProgress(100);
                } else {
                    adjustProgress(false);
                }
                GenderFragment genderFragment = new GenderFragment();
                genderFragment.setArguments(bundle);
                replaceFragment(transaction, "igniter.views.signup.GenderFragment", genderFragment);
                return;
        }
        // Tags outside the switch are checked here. An unknown tag still received the 12-point
        // increment above but shows no fragment.
        if (tagName.equals("igniter.views.modes.mode_fragment.ModeFragment")) {
            ModeChooseFragment modeChooseFragment = new ModeChooseFragment();
            modeChooseFragment.setArguments(bundle);
            replaceFragment(transaction, "igniter.views.modes.mode_fragment.ModeFragment", modeChooseFragment);
            return;
        }
        if (tagName.equals("igniter.views.signup.PasswordFragment")) {
            PasswordFragment passwordFragment = new PasswordFragment();
            passwordFragment.setArguments(bundle);
            replaceFragment(transaction, "igniter.views.signup.PasswordFragment", passwordFragment);
        }
    }

    public final void setSignUpProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public final void saveField(String key, String value) {
        // A repeated key replaces the earlier value, so the last write wins.
        if (pendingFields.containsKey(key))
            pendingFields.remove(key);
        pendingFields.put(key, value);
    }

    public final Resources getAppResources() {
        return getResources();
    }

    /**
     * When online is false, response is shown as the message. When success is true, responseJson
     * is parsed as UserSession and the session is updated. Otherwise only a non-empty
     * statusMessage is shown.
     */
    public final void onResponse(PageState pageState, String response) {
        commonMethods.hideProgressDialog();
        if (!pageState.online) {
            commonMethods.showMessage(this, alertDialog, response);
            return;
        }
        if (pageState.success) {
            UserSession userSession2 = gson.fromJson(pageState.responseJson, UserSession.class);
            if (userSession2 != null) {
                if (!TextUtils.isEmpty(userSession2.accessToken))
                    session.setAccessToken(userSession2.accessToken);
                if (!TextUtils.isEmpty(userSession2.userImageUrl))
                    session.setUserImageUrl(userSession2.userImageUrl);
                // The user id is stored whenever a session was parsed, while the token and image
                // are stored only when they are non-empty.
                session.setUserId(userSession2.userId.intValue());
                liveCallNavigator.fetchCommonData(this,false,true ,true);
            }
            return;
        }
        if (!TextUtils.isEmpty(pageState.statusMessage))
            commonMethods.showMessage(this, alertDialog, pageState.statusMessage);
    }

    public void onBackPressed() {
        // With one back-stack entry the first step is showing, so Back closes the activity without
        // changing progress. Otherwise progress drops by 12 before the fragment is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return;
        }
        adjustProgress(true);
        super.onBackPressed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED does nothing. With RESULT_OK and request 300 it rechecks
        // AppConfig.storageCameraPermissions and requests them again under code 150, unless a rationale should
        // be shown.
        if (resultCode == RESULT_CANCELED)
            return;
        if (resultCode == RESULT_OK && requestCode == 300) {
            String[] permissions = AppConfig.storageCameraPermissions;
            ArrayList deniedPermissions = permissionHelper.getDeniedPermissions(this, permissions);
            if (deniedPermissions != null && !deniedPermissions.isEmpty())
                if (this.permissionHelper.shouldShowRationale(this, (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]))) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {

                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 150);
                }
        } else if (this.currentFragmentTag.equalsIgnoreCase("igniter.views.signup.ProfilePickFragment") && this.profilePickFragment != null) {
            // Other results are forwarded to the profile picture step while it is the current tag.
            this.profilePickFragment.onActivityResult(requestCode, resultCode, data);
        }
        // This check runs after the branches above and independently of them. Request 102 with
        // result 157 carries the mode list and the signup questions, which are stored in
        // commonMethods before the next step is chosen.
        if (requestCode == 102 && resultCode == 157) {
            this.commonMethods.setAppModeList((ArrayList<Mode>) data.getSerializableExtra("mode_list"));
            this.commonMethods.setSignupQuestionModel((ArrayList<ProfileField>) data.getSerializableExtra("mode_list_question"));
            if (this.session.isSocialSignUp()) {
                // Social sign-ups get phone, country and auth values in the map and go on to
                // BirthdayFragment.
                intentMap.put("phone_number", this.session.getPhoneNumber());
                intentMap.put("country_code", this.session.getCountryCode());
                intentMap.put("auth_id", this.commonMethods.getAuthId());
                intentMap.put("auth_type", this.commonMethods.getAuthType());
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", this.intentMap);
                showFragment("igniter.views.signup.BirthdayFragment", bundle);
                return;
            }
            // Other sign-ups store the same values as pending fields, reset progress to 0 and go
            // to EmailFragment, whose step then adds 12.
            saveField("phone_number", this.session.getPhoneNumber());
            saveField("country_code", this.session.getCountryCode());
            saveField("auth_id", this.commonMethods.getAuthId());
            saveField("auth_type", this.commonMethods.getAuthType());
            setSignUpProgress(0);
            showFragment("igniter.views.signup.EmailFragment", null);
        }
    }

    @Override
    public SignUpActivity getSignUpActivity() {
        // Lets fragments reach this activity through the listener interface.
        return this;
    }

    @Override
    public void onError(PageState pageState, String error) {
        commonMethods.hideProgressDialog();
        // Only offline errors show a message; online errors just hide the progress dialog.
        if (!pageState.online)
            commonMethods.showMessage(this, alertDialog, getResources().getString(R.string.network_failure));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results, for any request code, go to the profile picture step once it has
        // been created.
        if (profilePickFragment != null)
            this.profilePickFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume() {
        super.onResume();
    }
}
