/*
 * Records the chosen gender as a sign-up step and then decides where the flow goes next.
 * onCreateView injects the dependencies and onActivityCreated reads the optional "map" argument of
 * sign-up data. The radio group enables Continue once a choice is made. On Continue the gender is
 * saved on the activity, and social sign-ups also copy auth details into the map. The configured
 * app modes and sign-up questions then choose between FilterFragment, ModeFragment,
 * ProfilePickFragment and an immediate sign-up request, whose result comes back through onResponse
 * or onError.
 */
package igniter.views.signup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obs.CustomButton;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.data.model.ProfileField;
import igniter.data.model.UserSession;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.interfaces.SignUpActivityListener;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class GenderFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ResponseListener
{
    //Fragment Arguments
    HashMap<String, String> signUpData;

    /**
     * These fields are package-private so GenderFragmentMembersInjector, in the same package, can
     * assign them. None of them is usable until inject(this) runs in onCreateView.
     */
    @Inject
    SessionManager preferences;
    @Inject
    ApiService apiService;
    @Inject
    Gson gson;
    @Inject
    ConfirmDialog confirmDialog;
    @Inject
    CommonMethods commonMethods;
    @Inject
    CallStarter navigator;

    private View rootView;
    private SignUpActivityListener listener;
    private AlertDialog alertDialog;

    //Views
    private RadioGroup genderGroup;
    private CustomTextView backArrow;
    private CustomButton continueButton;

    //Others
    private Resources resources;
    /**
     * genderValue is the fixed key sent onward ("men" or "women"). genderLabel is the localized
     * text and is used only for logging here.
     */
    private String genderValue, genderLabel;

    //Filter Question and answer.

    private List<ProfileField> signupQuestions= new ArrayList<>();

    //Activity Reference.
    private SignUpActivity  activity;

    /**
     * Public no-argument constructor, which the fragment framework needs to re-create the
     * fragment.
     */
    public GenderFragment()
    {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides any soft keyboard still open over this screen once the view exists.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        Bundle args = getArguments();
        if (args != null) {
            // Unchecked cast: the argument must have been stored as a HashMap<String, String>.
            // Without arguments, signUpData stays null.
            signUpData = (HashMap<String, String>) args.getSerializable("map");
            if (signUpData != null)
                Log.v("HashMapTest", "auth_id received");
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            listener = (SignUpActivityListener)context;
        }
        catch(ClassCastException e)
        {
            throw new ClassCastException(context.toString() + "must implement SignUpActivityListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Keeps the keyboard hidden whenever this window gets focus, in addition to the explicit
        // hide calls.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before any injected field is read, including commonMethods a few lines below.
        AppController.getAppComponent().inject(this);

        if(listener != null)
        {
            resources = listener.getAppResources() != null ? listener.getAppResources() : getActivity().getResources();
            activity = listener.getSignUpActivity();
        }

        if(rootView != null)
        {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }
        else
        {
            rootView = inflater.inflate(R.layout.gender_fragment, container, false);

            // Created once with the view and reused by every showMessage call in the response
            // handlers.
            alertDialog = commonMethods.getAlertDialog(activity);
            backArrow = rootView.findViewById(R.id.tv_left_arrow);
            continueButton = rootView.findViewById(R.id.btn_continue);
            genderGroup = rootView.findViewById(R.id.rdg_gender);

            backArrow.setOnClickListener(this);
            continueButton.setOnClickListener(this);
            genderGroup.setOnCheckedChangeListener(this);
            // Continue stays disabled until a radio button is checked.
            continueButton.setEnabled(false);
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        return rootView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Only the two known buttons enable Continue. Any other id, including -1 when the check is
        // cleared, leaves the button as it was.
        switch(checkedId)
        {
            case R.id.rb_man:
                    genderLabel = resources.getString(R.string.men);
                    genderValue = "men";

                    System.out.println("gender"+genderLabel);
                    continueButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    continueButton.setBackgroundResource(R.drawable.oval_gradient_btn);
                    continueButton.setEnabled(true);
                break;

            case R.id.rb_woman:
                    genderLabel = resources.getString(R.string.women);
                    genderValue = "women";

                    continueButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    continueButton.setBackgroundResource(R.drawable.oval_gradient_btn);
                    continueButton.setEnabled(true);
                break;
        }
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.btn_continue:
                // Saved before any branch below, so the activity holds the gender whichever screen
                // or request follows.
                activity.saveField("gender", genderValue);

                // Social logins add the provider's auth id and type, and the gender, to the data
                // sent to the server.
                if(preferences.isSocialSignUp())
                {
                    signUpData.put("auth_id", commonMethods.getAuthId());
                    signUpData.put("auth_type", commonMethods.getAuthType());
                    signUpData.put("gender", genderValue);
                }

                // Routing depends on the number of app modes: none, exactly one, or several.
                if (commonMethods.getAppModeList().size() > 0) {
                    if (commonMethods.getAppModeList().size() == 1) {
                        // Cleared first so that a repeated tap does not append the same questions
                        // twice.
                        signupQuestions.clear();
                        // Keeps only the questions whose modeId equals the single mode's id. With
                        // mode id 3 and questions for modes 3, 5 and 3, two questions are kept.
                        for (int i = 0; i < commonMethods.getSignupQuestionModel().size(); i++) {
                            if (commonMethods.getAppModeList().get(0).id == commonMethods.getSignupQuestionModel().get(i).modeId) {
                                signupQuestions.add(commonMethods.getSignupQuestionModel().get(i));
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("map", signUpData);
                        bundle.putString("mode_from", "mode_from_signup");
                        bundle.putString("mode_id", String.valueOf(commonMethods.getAppModeList().get(0).id));
                        bundle.putSerializable("mode_sorted_list_question", (Serializable) signupQuestions);
                        // Filter questions come first when any exist. Otherwise social sign-ups
                        // register at once, and other sign-ups go on to ProfilePickFragment.
                        if (signupQuestions.size() > 0) {
                            activity.showFragment("igniter.views.signup.FilterFragment", bundle);
                        } else {
                            if (preferences.isSocialSignUp()) {
                                commonMethods.showProgressDialog(activity);
                                apiService.signUp(buildRequestBody(signUpData)).enqueue(new RequestCallback(this));
                            } else
                                activity.showFragment("igniter.views.signup.ProfilePickFragment", null);
                        }
                    }
                    else {
                        // With several modes, ModeFragment receives the sign-up data and the count
                        // of all sign-up questions across every mode, not a filtered list.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("map", signUpData);
                        bundle.putString("mode_from", "mode_from_signup");
                        bundle.putInt("mode_from_signup_size", commonMethods.getSignupQuestionModel().size());
                        activity.showFragment("igniter.views.modes.mode_fragment.ModeFragment", bundle);
                    }

                }
                else
                {
                    // With no modes configured, this makes the same choice as the one-mode case
                    // when that mode has no questions.
                    if (preferences.isSocialSignUp())
                    {
                        commonMethods.showProgressDialog(activity);
                        apiService.signUp(buildRequestBody(signUpData)).enqueue(new RequestCallback(this));
                    }
                    else
                        activity.showFragment("igniter.views.signup.ProfilePickFragment", null);
                }
                break;

            case R.id.tv_left_arrow:
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {
        if(AppConfig.disableFragmentAnimations)
        {
            Animation animation = new Animation() {};
            animation.setDuration(0);

            return animation;
        }
        else
            return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Builds a multipart form from the map. Each entry whose key and value are both non-empty
     * becomes a part, in the map's iteration order. For {gender=men, auth_id=""} only gender is
     * added. Any exception is printed, and the parts added so far are still built.
     */
    static RequestBody buildRequestBody(HashMap<String, String> data) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        try {
            // An empty image part is always sent first.
            builder.addFormDataPart("image", "");

            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue()))
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    /**
     * An offline state shows the raw response as a message. A success state carries the user
     * session as JSON in responseJson. Any other state shows its statusMessage if non-empty.
     */
    @Override
    public void onResponse(PageState pageState, String response)
    {
        System.out.println("Gender"+genderLabel);

        // Hides the progress dialog that was shown before signUp was enqueued.
        commonMethods.hideProgressDialog();

        if(!pageState.online)
        {
            commonMethods.showMessage(activity, alertDialog, response);
        }
        else
        {
            if (pageState.success)
            {
                // The session is parsed from responseJson. A null result skips all storage and
                // navigation.
                UserSession session = gson.fromJson(pageState.responseJson, UserSession.class);

                if (session != null)
                {
                    // An empty token or image URL leaves the stored value untouched, while the
                    // user id is written whenever a session is parsed.
                    if (!TextUtils.isEmpty(session.accessToken))
                        preferences.setAccessToken(session.accessToken);

                    if (!TextUtils.isEmpty(session.userImageUrl))
                        preferences.setUserImageUrl(session.userImageUrl);

                    preferences.setUserId(session.userId.intValue());
                    // Once the session is stored, control passes to the navigator with the
                    // activity.
                    navigator.fetchCommonData(activity, false, true, true);
                }
            }
            else if (!TextUtils.isEmpty(pageState.statusMessage))
                commonMethods.showMessage(activity, alertDialog, pageState.statusMessage);
        }
    }

    @Override
    public void onError(PageState viewState, String errorMessage)
    {
        // A message is shown only when the device is offline; an online error just hides the
        // progress dialog.
        commonMethods.hideProgressDialog();

        if(!viewState.online)
            commonMethods.showMessage(activity, alertDialog, getResources().getString(R.string.network_failure));
    }

    @Override
    public final void onDetach()
    {
        // Releases the host reference from onAttach before the framework detaches the fragment.
        if(listener != null)
            listener = null;

        super.onDetach();
    }
}
