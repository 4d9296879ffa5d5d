/*
 * Holds the parsed body of the mode list response, whose mode list and signup fields
 * ModesPresenter reads directly through package access once Gson has filled them.
 */
package igniter.views.modes.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import igniter.data.model.ProfileField;

import java.io.Serializable;
import java.util.ArrayList;

public final class ModesModel implements Serializable {

    @Expose
    @SerializedName(value = "status_code")
    private String statusCode = "";

    @Expose
    @SerializedName(value = "status_message")
    private String statusMessage = "";

    /**
     * Package-private so the presenter in this package can read it; the empty list stays when the
     * key is absent.
     */
    @Expose
    @SerializedName(value = "app_modes")
    ArrayList<Mode> modes = new ArrayList<>();

    /**
     * Bound to the key sigup_field exactly as spelled here, so the JSON has to use that key.
     */
    @Expose
    @SerializedName(value = "sigup_field")
    ArrayList<ProfileField> signupFields = new ArrayList<>();
}
