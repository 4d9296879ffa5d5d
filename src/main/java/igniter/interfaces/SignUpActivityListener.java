/*
 * Fragments use it to reach their host's Resources and the SignUpActivity itself without casting
 * getActivity().
 */
package igniter.interfaces;

import android.content.res.Resources;

import igniter.views.signup.SignUpActivity;

/**
 * Implemented by SignUpActivity for its sign-up step fragments.
 */
public interface SignUpActivityListener {
    Resources getAppResources();

    SignUpActivity getSignUpActivity();
}
