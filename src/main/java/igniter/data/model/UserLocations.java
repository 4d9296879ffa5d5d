/*
 * Gson-mapped list of saved locations. The constructor starts it empty, and the getter returns the
 * same list object, so changes made through it alter this instance.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserLocations {

    @Expose
    @SerializedName("user_location_detail")
    public ArrayList<LocationDetail> userLocationDetails;

    public UserLocations() {
        this.userLocationDetails = new ArrayList<>();
    }

    public final ArrayList<LocationDetail> getUserLocationDetails() {
        return this.userLocationDetails;
    }
}
