package igniter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one matched user, with JSON keys that differ from the field names; for example,
 * matched_user_id maps to userId. Because matchId is an Integer, a missing key leaves it null
 * rather than 0.
 */
public class MatchUser {

    @SerializedName("match_user_name")
    @Expose
    public String userName;

    @SerializedName("match_user_image_url")
    @Expose
    public String userImageUrl;

    @SerializedName("matched_user_id")
    @Expose
    public String userId;

    @SerializedName("match_id")
    @Expose
    public Integer matchId;
}
