/*
 * Collects the first name as one step of the sign-up flow. onAttach casts the host to
 * SignUpActivityListener, and onCreateView then takes resources and the SignUpActivity from it.
 * onCreateView also builds the view once and caches it in rootView. A text watcher enables
 * Continue only while the trimmed name is long enough. Continue passes the trimmed text to the
 * activity under "first_name" and asks it to show LastNameFragment. The click and text handlers
 * use the activity reference, so they depend on onCreateView having run with a listener attached.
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

public final class FirstNameFragment extends Fragment implements View.OnClickListener
{

    /**
     * Built once and reused each time the view is recreated; the non-null check in onCreateView
     * depends on this field outliving the view.
     */
    private View rootView;
    private CustomTextView backArrow;
    CustomButton continueButton;
    CustomEditText firstNameInput;
    SignUpActivity activity;
    private Resources resources;
    private SignUpActivityListener listener;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // The host must implement the listener; a failed cast is rethrown with the context's
            // text in the message.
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
            // Uses the listener's resources when it supplies them and falls back to the activity's
            // own.
            resources = listener.getAppResources() != null ? listener.getAppResources() : getActivity().getResources();
            activity = listener.getSignUpActivity();
        }

        // On a later onCreateView the cached view may still belong to its old container. A view
        // that has a parent cannot be added to another, so it is detached and returned as is,
        // keeping its listeners and typed text.
        if(rootView != null)
        {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }
        else
        {
            rootView = inflater.inflate(R.layout.first_name_fragment, container, false);

            backArrow = rootView.findViewById(R.id.tv_left_arrow);
            continueButton = rootView.findViewById(R.id.btn_continue);
            firstNameInput = rootView.findViewById(R.id.edt_first_name);

            backArrow.setOnClickListener(this);
            continueButton.setOnClickListener(this);
            // Starts disabled; only the text watcher below turns it on.
            continueButton.setEnabled(false);

            firstNameInput.requestFocus();
            final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus and keyboard are requested again after 100 ms, once the new view has had time
            // to join the window. showSoftInput acts only on a focused view that is attached.
            firstNameInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstNameInput.requestFocus();
                    inputMethodManager.showSoftInput(firstNameInput, 0);
                }
            }, 100);

            firstNameInput.addTextChangedListener(new TextWatcher()
            {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    boolean isLongEnough = false;
                    // Continue is enabled at two or more characters of the trimmed text, the
                    // name that is saved. "A" or "A " keeps it gray and disabled; "Al" enables it.
                    if(s.toString().trim().length() > 1)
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
                // Trimmed just as in the watcher, so the saved value is the same text whose length
                // enabled the button.
                activity.saveField("first_name", firstNameInput.getText().toString().trim());
                // The next screen is named by its class name, and no arguments are passed.
                activity.showFragment("igniter.views.signup.LastNameFragment", null);
                break;

            case R.id.tv_left_arrow:
                // The back arrow behaves like the system back button.
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {
        if(AppConfig.disableFragmentAnimations)
        {
            // When the app flag disables animations, an empty zero-duration Animation replaces the
            // transition, so fragments swap at once.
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
        // Releases the host reference taken in onAttach; the next attach sets it again.
        if(listener != null)
            listener = null;

        super.onDetach();
    }
}
