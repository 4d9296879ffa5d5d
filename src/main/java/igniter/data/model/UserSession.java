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

    /**
     * Java serialization of this object writes the token along with the id.
     */
    @Expose
    @SerializedName("access_token")
    public String accessToken;
}
