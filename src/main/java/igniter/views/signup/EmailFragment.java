/*
 * Sign-up step that collects an email address and hands it to the hosting SignUpActivity. onAttach
 * captures the host as a SignUpActivityListener, and onCreateView uses it to get resources and the
 * SignUpActivity; the injected session and validator must be set before the view is built. The
 * sign-up button is enabled only while the trimmed text passes the validator, or from the start
 * when an email sign-up already holds a login email. Sign up and skip both store email_id and an
 * empty password through saveField and move on to FirstNameFragment, while close and Back lead to
 * LoginActivity.
 */
package igniter.views.signup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obs.CustomButton;
import com.obs.CustomEditText;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.SignUpActivityListener;
import igniter.utils.Validator;
import igniter.views.customize.CustomBoxDialog;
import igniter.views.main.LoginActivity;

public final class EmailFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    SessionManager session;
    Validator validator;
    CustomBoxDialog confirmDialog;
    private SignUpActivityListener activityListener;
    CustomEditText emailField;
    private CustomTextView skipText, closeText;
    CustomButton signUpButton;
    private Resources resources;
    SignUpActivity signUpActivity;
    private View rootView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a SignUpActivityListener fails here, and the rethrown exception
            // names the host, so this fragment only runs inside such an activity.
            this.activityListener = (SignUpActivityListener) context;
        } catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + "must implement SignUpActivityListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Injection comes first because session, which the layout setup below reads, is null until
        // then.
        AppController.getAppComponent().inject(this);
        if (this.activityListener != null) {
            // Falls back to the activity's own resources when the listener returns none.
            this.resources = this.activityListener.getAppResources() != null ? this.activityListener.getAppResources() : getActivity().getResources();
            this.signUpActivity = this.activityListener.getSignUpActivity();
        }
        // The layout resizes above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The inflated view is cached across view re-creation. On reuse it is only detached from
        // its old parent, so the fields, text and listeners set the first time are kept and are
        // not added twice.
        if (this.rootView != null) {
            ViewGroup parentView = (ViewGroup) this.rootView.getParent();
            if (parentView != null)
                parentView.removeView(this.rootView);
        } else {
            this.rootView = layoutInflater.inflate(R.layout.email_fragment, viewGroup, false);
            this.closeText = this.rootView.findViewById(R.id.tv_close);
            this.skipText = this.rootView.findViewById(R.id.tv_skip);
            this.signUpButton = this.rootView.findViewById(R.id.btn_signup);
            this.emailField = this.rootView.findViewById(R.id.edt_email);
            // An email sign-up with a stored login email prefills the field and makes it
            // non-focusable so it cannot be edited. The button starts enabled and skip is hidden,
            // because the address is already known.
            if (this.session.isEmailSignUp() && !this.session.getLoginEmail().isEmpty()) {
                this.emailField.setFocusable(false);
                this.emailField.setEnabled(true);
                this.emailField.setText(this.session.getLoginEmail());
                this.signUpButton.setBackgroundResource(R.drawable.oval_gradient_btn);
                this.signUpButton.setTextColor(ContextCompat.getColor(this.signUpActivity, R.color.white));
                this.signUpButton.setEnabled(true);
                this.skipText.setVisibility(View.GONE);
            } else {
                // Otherwise the button stays disabled until the text watcher sees a valid address.
                this.emailField.requestFocus();
                this.signUpButton.setEnabled(false);
            }
            this.skipText.setOnClickListener(this);
            this.closeText.setOnClickListener(this);
            this.signUpButton.setOnClickListener(this);
            this.emailField.addTextChangedListener(new TextWatcher() {

                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Every edit re-validates the whole trimmed field, not just the changed span.
                    // Valid text gets the gradient, enabled style and returns early; anything else
                    // falls through to the gray, disabled style.
                    if (EmailFragment.this.validator.isValidateEmail(EmailFragment.this.emailField.getText().toString().trim())) {
                        EmailFragment.this.signUpButton.setBackgroundResource(R.drawable.oval_gradient_btn);
                        EmailFragment.this.signUpButton.setTextColor(ContextCompat.getColor(EmailFragment.this.signUpActivity, R.color.white));
                        EmailFragment.this.signUpButton.setEnabled(true);
                        return;
                    }
                    EmailFragment.this.signUpButton.setBackgroundResource(R.drawable.oval_btn_gray);
                    EmailFragment.this.signUpButton.setTextColor(ContextCompat.getColor(EmailFragment.this.signUpActivity, R.color.gray_btn_text));
                    EmailFragment.this.signUpButton.setEnabled(false);
                }

                public final void afterTextChanged(Editable editable) {
                }
            });
        }
        return this.rootView;
    }


    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {


            case R.id.btn_signup:
                // The trimmed text is saved, which matches what the validator checked.
                this.signUpActivity.saveField("email_id", this.emailField.getText().toString().trim());
                this.signUpActivity.saveField("password", "");
                this.signUpActivity.showFragment("igniter.views.signup.FirstNameFragment", null);
                return;


            case R.id.tv_close:
                // Close asks for confirmation first. Only a confirmed dialog opens LoginActivity
                // and finishes the host; dismissing it leaves the sign-up where it was.
                this.confirmDialog = new CustomBoxDialog(getString(R.string.areyousure), getString(R.string.Youwillexit), getString(R.string.yes), this.resources.getString(R.string.no), new CustomBoxDialog.ConfirmListener() {
                    @Override
                    public final void onConfirmed() {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
                this.confirmDialog.show(this.signUpActivity.getSupportFragmentManager(), "");
                this.confirmDialog.setCancelable(true);
                return;
            case R.id.tv_skip:
                // Skip stores email_id as an empty string rather than leaving the key out, so
                // after either button the pending fields hold both email_id and password.
                this.signUpActivity.saveField("email_id", "");
                this.signUpActivity.saveField("password", "");
                this.signUpActivity.showFragment("igniter.views.signup.FirstNameFragment", null);
                return;
            default:
                return;
        }
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // While AppConfig.disableFragmentAnimations is set, which SignUpActivity does while
        // popping older fragments, a zero-length animation replaces the transition so those
        // screens disappear at once.
        if (AppConfig.disableFragmentAnimations) {
            Animation animation = new Animation() {
            };
            animation.setDuration(0);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public final void onDetach() {
        if (this.activityListener != null) {
            // Clearing the listener means the fragment keeps no reference to the host after
            // detaching.
            this.activityListener = null;
        }
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.rootView != null) {
            // The root view takes focus on every resume so that its key listener receives Back
            // presses.
            this.rootView.setFocusableInTouchMode(true);
            this.rootView.requestFocus();
            this.rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Back here exits to LoginActivity
                    // rather than the previous step, and consuming it bypasses
                    // SignUpActivity.onBackPressed and its progress change.
                    if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        signUpActivity.finish();
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
