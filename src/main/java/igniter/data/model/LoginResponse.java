/*
 * Serializable, Gson-mapped login reply: an existing-user marker, the session data, the signup
 * field list and the app's modes. The constructor starts only the signup list empty; appModes and
 * userData stay null when absent.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import igniter.views.modes.data.Mode;

public class LoginResponse implements Serializable {

    @Expose
    @SerializedName("already_user")
    public String alreadyUser;

    @Expose
    @SerializedName("user_data")
    public UserSession userData;

    @Expose
    @SerializedName("sigup_field")
    public ArrayList<ProfileField> signupFields;

    @Expose
    @SerializedName("app_modes")
    public ArrayList<Mode> appModes;

    public LoginResponse() {
        signupFields = new ArrayList<>();
    }
}
