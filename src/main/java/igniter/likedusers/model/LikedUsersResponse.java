/*
 * Holds one page of the liked-users reply parsed by Gson: the status fields, the used subscription
 * id, the like and page totals, and the users under "data". users has no initializer, so it stays
 * null when "data" is absent.
 */
package igniter.likedusers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class LikedUsersResponse {
    @Expose
    @SerializedName("status_code")
    private String statusCode = "";
    @Expose
    @SerializedName("used_subscription_id")
    public int usedSubscriptionId;
    @Expose
    @SerializedName("status_message")
    private String statusMessage = "";
    @Expose
    @SerializedName("total_likes")
    public int totalLikes;
    @Expose
    @SerializedName("total_pages")
    public int totalPages;
    @Expose
    @SerializedName("data")
    public ArrayList<LikedUser> users;
}
