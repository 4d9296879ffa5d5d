/*
 * Serializable, Gson-mapped session data: user id, image URL and access token, each also readable
 * through a getter. LoginResponse holds it under user_data.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserSession implements Serializable {

    @Expose
    @SerializedName("user_id")
    public Integer userId;

    @Expose
    @SerializedName("user_image_url")
    public String userImageUrl;

    @Expose
    @SerializedName("access_token")
    public String accessToken;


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
