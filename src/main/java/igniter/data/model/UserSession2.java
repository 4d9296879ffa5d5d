package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a login session. userId is Integer, so getUserId returns null when the key is
 * absent.
 */
public class UserSession2 {

    @Expose
    @SerializedName("user_id")
    public Integer userId;

    @SerializedName("access_token")
    @Expose
    public String accessToken;

    @SerializedName("user_image_url")
    @Expose
    public String userImageUrl;


    public final Integer getUserId() {
        return this.userId;
    }


    public final String getAccessToken() {
        return this.accessToken;
    }


    public final String getUserImageUrl() {
        return this.userImageUrl;
    }
}
