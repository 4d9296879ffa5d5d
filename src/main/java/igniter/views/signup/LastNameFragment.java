/*
 * Collects the last name as one sign-up step, reusing the first-name layout. After inflating it,
 * the title and hint are replaced with last-name strings, and the input found by the
 * edt_first_name id holds the last name. As in the first-name step, onAttach casts the host to
 * SignUpActivityListener, the view is built once and cached, and a text watcher gates Continue.
 * Continue saves the trimmed text under "last_name" and asks the activity to show
 * BirthdayFragment.
 */
package igniter.views.signup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obs.CustomButton;
import com.obs.CustomEditText;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.interfaces.SignUpActivityListener;

public final class LastNameFragment extends Fragment implements View.OnClickListener
{

    /**
     * Cached across onCreateView calls; a non-null value means the widgets and listeners already
     * exist.
     */
    private View rootView;
    private CustomTextView backArrow, titleText;
    CustomButton continueButton;
    CustomEditText lastNameInput;
    SignUpActivity activity;
    private Resources resources;
    private SignUpActivityListener listener;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // The host must implement the listener; otherwise attaching fails with a
            // ClassCastException that names the context.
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
        if(listener != null)
        {
            // The listener's resources take precedence over the activity's. They must be set here
            // because the title and hint below read them.
            resources = listener.getAppResources() != null ? listener.getAppResources() : getActivity().getResources();
            activity = listener.getSignUpActivity();
        }

        // A reused view is removed from its previous parent before it is returned, since a view
        // cannot have two parents.
        if(rootView != null)
        {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }
        else
        {
            // Same layout as FirstNameFragment, so the ids below are the first-name ones.
            rootView = inflater.inflate(R.layout.first_name_fragment, container, false);

            backArrow = rootView.findViewById(R.id.tv_left_arrow);
            continueButton = rootView.findViewById(R.id.btn_continue);
            lastNameInput = rootView.findViewById(R.id.edt_first_name);
            lastNameInput.requestFocus();
            titleText = rootView.findViewById(R.id.tv_first_name_title);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // This first keyboard request comes before the view is in a window. The delayed
            // request below repeats it after 100 ms.
            imm.showSoftInput(lastNameInput, InputMethodManager.SHOW_IMPLICIT);
            // Relabels the shared layout for this step.
            titleText.setText(resources.getString(R.string.last_name_title));
            lastNameInput.setHint(resources.getString(R.string.last_name));

            backArrow.setOnClickListener(this);
            continueButton.setOnClickListener(this);
            // Disabled until the watcher sees non-blank text.
            continueButton.setEnabled(false);

            final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            lastNameInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastNameInput.requestFocus();
                    inputMethodManager.showSoftInput(lastNameInput, 0);
                }
            }, 100);

            lastNameInput.addTextChangedListener(new TextWatcher()
            {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    boolean isLongEnough = false;
                    // Here one character is enough: "L" enables Continue, and an empty or blank
                    // field disables it again.
                    if(s.toString().trim().length() > 0)
                    {
                        continueButton.setBackgroundResource(R.drawable.oval_gradient_btn);
                        continueButton.setTextColor(ContextCompat.getColor(activity, R.color.white));

                        isLongEnough = true;
                    }
                    else
                    {
                        continueButton.setBackgroundResource(R.drawable.oval_btn_gray);
                        continueButton.setTextColor(ContextCompat.getColor(activity, R.color.gray_btn_text));

                        isLongEnough = false;
                    }
                    continueButton.setEnabled(isLongEnough);
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });
        }
        return rootView;
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.btn_continue:
                // Trimmed so that surrounding spaces are not stored; the watcher checked the same
                // trimmed text.
                activity.saveField("last_name", lastNameInput.getText().toString().trim());
                // BirthdayFragment comes next, with no arguments.
                activity.showFragment("igniter.views.signup.BirthdayFragment", null);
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
            // When the app flag disables transitions, a zero-duration animation makes the swap
            // immediate.
            Animation animation = new Animation() {};
            animation.setDuration(0);

            return animation;
        }
        else
            return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public final void onDetach()
    {
        // Releases the host reference; onAttach sets it again on the next attach.
        if(listener != null)
            listener = null;

        super.onDetach();
    }
}
