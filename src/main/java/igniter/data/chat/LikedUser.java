/*
 * Gson-mapped entry in the home liked-user lists: identity and image, mode name, latest message
 * with its reply and read status, match id and like status. The status fields stay strings, as the
 * JSON gives them.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LikedUser {

    @Expose
    @SerializedName("user_id")
    public Integer userId;

    @Expose
    @SerializedName("user_name")
    public String userName;

    @Expose
    @SerializedName("user_image_url")
    public String userImageUrl;

    @Expose
    @SerializedName("mode_name")
    public String modeName;

    @Expose
    @SerializedName("is_reply")
    public String isReply;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("read_status")
    public String readStatus;

    @Expose
    @SerializedName("match_id")
    public Integer matchId;

    @Expose
    @SerializedName("like_status")
    public String likeStatus;

}
