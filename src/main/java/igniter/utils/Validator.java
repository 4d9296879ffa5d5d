package igniter.utils;

import android.util.Patterns;

/**
 * Checks the e-mail address and password typed in the sign-up steps.
 */
public class Validator {
    private static final int MIN_PASSWORD_LENGTH = 6;

    public boolean isValidateEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean isValidatePwd(String password) {
        return password.length() >= MIN_PASSWORD_LENGTH;
    }
}
