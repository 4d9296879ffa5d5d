/*
 * Keeps the mode's questions as a list of ProfileField objects, which MenuListAdapter edits
 * through two callbacks. Each question's enabled flag means "answered or not required", and
 * updateContinueButton requires all of them. onAttach reads the arguments and binds the host
 * interface, and onCreateView resolves the host activity and seeds the flags. Continue turns the
 * answers into field_details JSON. The outcome returns through onResponse (sign-up request 143) or
 * onModeChanged (mode update). Each result then either loads common data into home or closes the
 * mode screen.
 */
package igniter.views.signup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.obs.CustomButton;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.form.FormField;
import igniter.data.model.PageState;
import igniter.data.model.ProfileField;
import igniter.data.model.UserSession;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.interfaces.SignUpActivityListener;
import igniter.menu.MenuListAdapter;
import igniter.menu.SubMenuAdapter;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.customize.CustomLayoutManager;
import igniter.views.customize.CustomRecyclerView;
import igniter.views.live_call.call.CallStarter;
import igniter.views.modes.callbacks.ModeChangeListener;
import igniter.views.modes.callbacks.ModeHost;
import igniter.views.modes.data.ModesPresenter;
import igniter.views.modes.mode_choose_activities.ModeSettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;


/**
 * The mode-questions step, shown under the tag "igniter.views.signup.FilterFragment" by
 * SignUpActivity ("mode_from" "mode_from_signup") and by ModeSettingActivity ("mode_from_setting",
 * "mode_from_update_signup"). The questions of "mode_id" arrive as "mode_sorted_list_question" and
 * are answered through MenuListAdapter; Continue is enabled only while every required question is
 * answered. Sign-up keeps the answers as "field_details" for the sign-up request; the mode screens
 * update the mode with them through ModesPresenter.
 */
public class SignUpFilterFragment extends Fragment implements ResponseListener, ModeChangeListener,
        MenuListAdapter.OnFilterChangeListener, SubMenuAdapter.OnSubOptionChangeListener {
    public SessionManager sessionManager;
    public CommonMethods commonMethods;
    public Gson gson;
    public ConfirmDialog confirmDialog;
    public ApiService apiService;
    public CallStarter liveCallNavigator;
    public ModesPresenter modePresenter;

    private SignUpActivityListener signUpListener;
    private ModeHost settingListener;
    private SignUpActivity signUpActivity;
    private ModeSettingActivity modeSettingActivity;
    private AlertDialog alertDialog;
    /**
     * The sign-up fields passed as "map"; they are sent only when a logged-in user continues from
     * sign-up.
     */
    private HashMap<String, String> params;
    private String modeFrom;
    private String modeId;
    /**
     * Answers are written into these objects in place and read back when Continue builds
     * field_details.
     */
    private ArrayList<ProfileField> questions = new ArrayList<>();
    private CustomRecyclerView recyclerView;
    private MenuListAdapter menuListAdapter;
    private CustomButton btnContinue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }

    /**
     * mode_from decides which host interface the context must implement, as in ModeChooseFragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            params = (HashMap<String, String>) bundle.getSerializable("map");
            modeFrom = bundle.getString("mode_from");
            modeId = bundle.getString("mode_id");
            ArrayList<ProfileField> list = (ArrayList<ProfileField>) bundle.getSerializable("mode_sorted_list_question");
            // Without the extra the list stays empty, which leaves Continue enabled.
            if (list != null)
                questions = list;
        }
        // Any other mode_from binds no host, so neither listener is set.
        if ("mode_from_signup".equalsIgnoreCase(modeFrom)) {
            try {
                signUpListener = (SignUpActivityListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + "must implement SignUpActivityListener");
            }
        } else if (isFromModeSetting()) {
            try {
                settingListener = (ModeHost) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + "must implement SettingActivityListener");
            }
        }
    }

    private boolean isFromModeSetting() {
        return "mode_from_setting".equalsIgnoreCase(modeFrom) || "mode_from_update_signup".equalsIgnoreCase(modeFrom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only one of the two host activities is set, matching the listener bound in onAttach.
        if (signUpListener != null)
            signUpActivity = signUpListener.getSignUpActivity();
        else if (settingListener != null)
            modeSettingActivity = settingListener.getModeSettingActivity();

        View rootView = inflater.inflate(R.layout.fragment_filter, container, false);
        alertDialog = commonMethods.getAlertDialog(getActivity());
        LinearLayout lltsignupheader = rootView.findViewById(R.id.lltsignupheader);
        View vheader = rootView.findViewById(R.id.vheader);
        CustomTextView tvLeftArrow = rootView.findViewById(R.id.tv_signup_left_arrow);
        CustomTextView tvHeaderLeftArrow = rootView.findViewById(R.id.tv_left_arrow);
        recyclerView = rootView.findViewById(R.id.mainRecyclerview);
        btnContinue = rootView.findViewById(R.id.btn_continue);

        // Sign-up shows its own header; the mode screens show the other one and keep the button
        // text in mixed case.
        if (signUpActivity != null) {
            lltsignupheader.setVisibility(View.VISIBLE);
            vheader.setVisibility(View.GONE);
        } else {
            lltsignupheader.setVisibility(View.GONE);
            vheader.setVisibility(View.VISIBLE);
            btnContinue.setAllCaps(false);
        }
        // Each arrow goes back through its own host activity, and only the arrow in the visible
        // header can be tapped.
        tvLeftArrow.setOnClickListener(v -> signUpActivity.onBackPressed());
        tvHeaderLeftArrow.setOnClickListener(v -> modeSettingActivity.onBackPressed());
        btnContinue.setOnClickListener(this::onContinueClick);

        // A required question starts answered only when it already holds an answer.
        for (int i = 0; i < questions.size(); i++) {
            // For example, a required single-choice question with no selected option starts false,
            // while an optional one starts true.
            questions.get(i).setEnabled(!questions.get(i).isRequiredField() || hasAnswer(questions.get(i)));
        }

        CustomLayoutManager layoutManager = new CustomLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        menuListAdapter = new MenuListAdapter(getActivity(), questions, this, recyclerView, this);
        recyclerView.setAdapter(menuListAdapter);
        // Sets the first state of the button before the user touches anything.
        updateContinueButton();
        return rootView;
    }

    @Override
    public void onDetach() {
        // Only the listeners are cleared; the resolved host activities stay referenced.
        signUpListener = null;
        settingListener = null;
        super.onDetach();
    }

    /**
     * Option questions need a selected option and text questions a text; bars always hold a value.
     */
    private static boolean hasAnswer(ProfileField question) {
        // Types "0" and "1" hold option lists; any type other than "0", "1" or "2" counts as
        // answered.
        if (question.getType().equals("0") || question.getType().equals("1")) {
            for (ProfileField.ProfileFieldOption option : question.getOptions()) {
                if (Boolean.TRUE.equals(option.isSelected()))
                    return true;
            }
            return false;
        }
        if (question.getType().equals("2"))
            return !TextUtils.isEmpty(question.getValue()) && !TextUtils.isEmpty(question.getValue().trim());
        return true;
    }

    /**
     * Type "2" sets the value, "3" the chosen number and "4" the chosen range; status false marks
     * a required question left blank.
     */
    @Override
    public void onFilterChanged(String type, String value, String extraValue, int optionIndex, boolean status) {
        // optionIndex is the question's position in the list.
        ProfileField question = questions.get(optionIndex);
        switch (type) {
            case "2":
                question.setValue(value);
                break;
            case "3":
                question.setUmin(value);
                break;
            case "4":
                question.setUmin(value);
                question.setUmax(extraValue);
                break;
        }
        // The adapter's status overrides hasAnswer here, so for these types the adapter alone
        // decides whether the question counts as answered.
        question.setEnabled(status);
        updateContinueButton();
    }

    /**
     * Type "0" is single choice: the tapped option becomes the only one, and a required question
     * keeps its option when it is tapped again. Type "1" toggles one option.
     */
    @Override
    public void onOptionChanged(String type, boolean checked, int parent, int self) {
        ProfileField question = questions.get(parent);
        if (type.equals("0")) {
            // Example: required options A and B with A selected. Tapping A to uncheck it finds the
            // old selection at 0, equal to self, so A is selected again. Tapping B leaves only B
            // selected.
            int oldSelected = -1;
            for (int i = 0; i < question.getOptions().size(); i++) {
                if (Boolean.TRUE.equals(question.getOptions().get(i).isSelected())) {
                    oldSelected = i;
                    break;
                }
            }
            for (int i = 0; i < question.getOptions().size(); i++) {
                question.getOptions().get(i).setSelected(false);
            }
            question.getOptions().get(self).setSelected(checked);
            if (question.isRequiredField() && oldSelected == self)
                question.getOptions().get(self).setSelected(true);
        } else if (type.equals("1")) {
            question.getOptions().get(self).setSelected(checked);
        }
        // Redraws the whole question row, so options cleared by single choice disappear from view
        // too.
        menuListAdapter.notifyItemChanged(parent);
        commonMethods.blockRecyclerViewFocus(recyclerView);
        // For option types the flag is recomputed from the options themselves rather than taken
        // from the adapter.
        question.setEnabled(!question.isRequiredField() || hasAnswer(question));
        updateContinueButton();
    }

    /**
     * Enabled only when every question is answered; an empty list leaves it enabled, since nothing
     * is asked.
     */
    private void updateContinueButton() {
        boolean allAnswered = true;
        for (int i = 0; i < questions.size(); i++) {
            if (!questions.get(i).isEnabled()) {
                allAnswered = false;
                break;
            }
        }
        // A single false flag disables the button; the loop stops at the first one.
        btnContinue.setEnabled(allAnswered);
        // The text stays white in both states; only the background shows whether the button works.
        btnContinue.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        btnContinue.setBackgroundResource(allAnswered ? R.drawable.oval_gradient_btn : R.drawable.disable_oval_btn);
    }

    /**
     * The answers as the server reads them, like SwitchModeProfileFragment's: for types "0" and
     * "1" option_id joins the selected option ids, e.g. "3,9".
     */
    private String buildFieldDetails() {
        ArrayList<FormField> fieldData = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            ProfileField question = questions.get(i);
            FormField field = new FormField();
            field.setFieldId(question.getFieldId());
            field.setType(question.getType());
            field.setValue(question.getValue());
            field.setMin(question.getUmin());
            field.setMax(question.getUmax());
            field.setCategory(question.getCategory());
            // Options are joined in list order with no trailing comma, and no selection gives an
            // empty string.
            if (question.getType().equals("0") || question.getType().equals("1")) {
                StringBuilder optionIds = new StringBuilder();
                for (ProfileField.ProfileFieldOption option : question.getOptions()) {
                    if (Boolean.TRUE.equals(option.isSelected())) {
                        if (optionIds.length() > 0)
                            optionIds.append(",");
                        optionIds.append(option.getOptionId());
                    }
                }
                field.setOptionId(optionIds.toString());
            } else {
                // Other types pass the question's own optionId through unchanged.
                field.setOptionId(question.getOptionId());
            }
            fieldData.add(field);
        }
        return gson.toJson(fieldData);
    }

    /**
     * Sign-up: the answers join the sign-up fields; a logged-in user with a "map" signs up now,
     * others go on to the photo step. Mode screens: the mode is updated with the answers.
     */
    private void onContinueClick(View view) {
        String fieldDetails = buildFieldDetails();
        if ("mode_from_signup".equalsIgnoreCase(modeFrom)) {
            // Stored in the sign-up activity on both paths, so the later photo step still carries
            // the answers.
            signUpActivity.saveField("mode_id", modeId);
            signUpActivity.saveField("field_details", fieldDetails);
            // A logged-in user who came with "map" sends sign-up now as request 143; the map gains
            // mode_id and field_details first.
            if (sessionManager.isLoggedIn() && params != null) {
                params.put("mode_id", modeId);
                params.put("field_details", fieldDetails);
                commonMethods.showProgressDialog(signUpActivity);
                apiService.signUp(GenderFragment.buildRequestBody(params)).enqueue(new RequestCallback(143, this));
            } else {
                // The photo step opens under its tag with no arguments.
                signUpActivity.showFragment("igniter.views.signup.ProfilePickFragment", null);
            }
        } else if (isFromModeSetting()) {
            LinkedHashMap<String, String> modeParams = new LinkedHashMap<>();
            modeParams.put("mode_id", modeId);
            modeParams.put("token", sessionManager.getAccessToken());
            modeParams.put("field_details", fieldDetails);
            // The first flag tells updateMode whether this comes from the sign-up update path; its
            // outcome arrives in onModeChanged.
            modePresenter.updateMode("mode_from_update_signup".equalsIgnoreCase(modeFrom), true, modeSettingActivity, modeParams, this);
        }
    }

    /**
     * Sign-up path: the user is logged in and common data reloads into home. Settings path: the
     * mode screen closes.
     */
    @Override
    public void onModeChanged(PageState state, boolean isSignup) {
        if (isSignup) {
            sessionManager.setLoggedIn(true);
            // The mode screen is the context here, since updateMode runs only from the mode
            // screens.
            liveCallNavigator.fetchCommonData(modeSettingActivity, false, true, true);
        } else {
            // Marks onboarding done before closing the screen.
            sessionManager.setOnboardingDone(true);
            modeSettingActivity.finish();
        }
    }

    /**
     * The reply of the sign-up request (143): the session is stored and common data reloads into
     * home.
     */
    @Override
    public void onResponse(PageState response, String data) {
        // Unusable replies stop here; the check takes the dialog, so it can show the problem
        // itself.
        if (!commonMethods.isUsableReply(getActivity(), alertDialog, response, data))
            return;
        UserSession signUpModel = gson.fromJson(response.getResponseJson(), UserSession.class);
        if (signUpModel != null) {
            // An empty token or image URL leaves the stored one unchanged, while userId is always
            // overwritten.
            if (!TextUtils.isEmpty(signUpModel.accessToken))
                sessionManager.setAccessToken(signUpModel.accessToken);
            if (!TextUtils.isEmpty(signUpModel.userImageUrl))
                sessionManager.setUserImageUrl(signUpModel.userImageUrl);
            sessionManager.setUserId(signUpModel.userId);
            // Loads common data with the sign-up activity as the context, which leads the user
            // into home.
            liveCallNavigator.fetchCommonData(signUpActivity, false, true, true);
        }
    }

    @Override
    public void onError(PageState response, String message) {
        // The progress dialog from sign-up is hidden first; the status message is shown when a
        // page state exists, else the plain message.
        commonMethods.hideProgressDialog();
        commonMethods.showMessage(getActivity(), alertDialog, response != null ? response.getStatusMessage() : message);
    }
}
