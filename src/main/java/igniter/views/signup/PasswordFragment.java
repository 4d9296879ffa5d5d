/*
 * Signup step that collects the password. The view reuses one root view across view recreation,
 * checks the trimmed text on each edit, and enables the continue button only while the validator
 * accepts it. Continue stores the value through the signup activity under the key "password" and
 * moves to the first-name step, while the back arrow hands off to the activity. The host context
 * must implement SignUpActivityListener, which supplies resources and the activity, and the
 * listener is dropped on detach.
 */
package igniter.views.signup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obs.CustomButton;
import com.obs.CustomEditText;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import javax.inject.Inject;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.interfaces.SignUpActivityListener;
import igniter.utils.Validator;

public final class PasswordFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @Inject
    Validator validator;
    //input fields
    CustomEditText passwordField;
    //TextView
    private CustomTextView leftArrow;
    CustomTextView restrictionText;
    //Button
    CustomButton continueButton;
    //Resources
    private Resources resources;
    //Activity Context
    SignUpActivity activity;
    private View rootView;
    private SignUpActivityListener listener;

    /**
     * Casting here makes a host that does not implement SignUpActivityListener fail at attach
     * time, and the rethrown message names that host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (SignUpActivityListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement SignUpActivityListener");
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        //Disable Animations
        if (AppConfig.disableFragmentAnimations) {
            Animation animation = new Animation() {
            };
            animation.setDuration(0);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before the text watcher fires, since the watcher calls validator.
        AppController.getAppComponent().inject(this);

        if (listener != null) { // If listener is not null, then
            // Get resources from the listener, falling back to the activity's resources
            resources = listener.getAppResources() != null ? listener.getAppResources() : getActivity().getResources();
            // Get SignUpActivity
            activity = listener.getSignUpActivity();
        }

        // On a later onCreateView the cached root view is reused. It is first removed from its old
        // parent because a view can have only one parent, and the setup below is skipped so the
        // listeners and the watcher are not added twice.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.my_password_fragment, container, false);

            //Assigning IDs to the Views
            leftArrow = rootView.findViewById(R.id.tv_left_arrow);
            continueButton = rootView.findViewById(R.id.btn_continue);
            passwordField = rootView.findViewById(R.id.edt_password);
            restrictionText = rootView.findViewById(R.id.tv_password_restriction);

            //Click Listener
            leftArrow.setOnClickListener(this);
            continueButton.setOnClickListener(this);
            //controls
            continueButton.setEnabled(false);
            passwordField.requestFocus();
            //keyboard focus
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is shown from a runnable posted with a 100 ms delay, so it runs after
            // onCreateView returns rather than during it, and focus is requested again first.
            passwordField.postDelayed(new Runnable() {
                @Override
                public void run() {
                    passwordField.requestFocus();
                    imm.showSoftInput(passwordField, 0);
                }
            }, 100);

            //add listeners for continue button
            TextWatcher passwordWatcher = new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s,
                                              int start, int before, int count) {
                }

                public void onTextChanged(CharSequence s,
                                          int start, int before, int count) {
                    // Reads the field itself rather than s and trims it, so leading or trailing
                    // spaces neither count toward validation nor get saved.
                    String password = passwordField.getText().toString().trim();

                    if (validator.isValidatePwd(password)) {
                        continueButton.setBackgroundResource(R.drawable.oval_gradient_btn);
                        continueButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        continueButton.setEnabled(true);
                        restrictionText.setText(getResources().getString(R.string.password_valid));
                        restrictionText.setTextColor(getResources().getColor(R.color.btn_green));

                        // setBackgroundTintList exists only from API 21, so older devices keep
                        // their default tint.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            passwordField.setBackgroundTintList(getResources().getColorStateList(R.color.btn_green));
                        }
                    } else {
                        continueButton.setBackgroundResource(R.drawable.oval_btn_gray);
                        continueButton.setTextColor(ContextCompat.getColor(activity, R.color.gray_btn_text));
                        continueButton.setEnabled(false);
                        restrictionText.setText(getResources().getString(R.string.password_restriction));
                        restrictionText.setTextColor(getResources().getColor(R.color.text_light_gray));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Passing null removes the green tint that a valid entry set.
                            passwordField.setBackgroundTintList(null);
                        }
                    }
                }
            };

            passwordField.addTextChangedListener(passwordWatcher);
        }
        return rootView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_arrow:
                activity.onBackPressed();
                break;
            case R.id.btn_continue:
                // Saves the same trimmed text the watcher validated, then shows the next step by
                // class name with no arguments.
                activity.saveField("password", passwordField.getText().toString().trim());
                activity.showFragment("igniter.views.signup.FirstNameFragment", null);
                break;
        }

    }

    /**
     * Required by RadioGroup.OnCheckedChangeListener and does nothing here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void onDetach() {
        // Clearing the reference stops the fragment from holding onto the host after detach, and
        // onAttach sets it again on re-attach.
        if (listener != null) {
            listener = null;
        }
        super.onDetach();
    }
}
