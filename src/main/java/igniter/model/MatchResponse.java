/*
 * Gson target whose matching_profile array becomes the list. The list stays null when the key is
 * absent.
 */
package igniter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchResponse {

    @SerializedName("matching_profile")
    @Expose
    public List<UserProfile> matchingProfiles = null;
}
