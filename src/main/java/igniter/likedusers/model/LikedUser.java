/*
 * Holds one liked user, read from JSON by Gson, with each field mapped to its snake_case key.
 * String fields start as empty strings, so a key absent from the JSON leaves "" instead of null,
 * while absent numbers stay 0 and isSuperLiked stays false.
 */
package igniter.likedusers.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LikedUser {
    @Expose
    @SerializedName("user_id")
    public int userId;
    @Expose
    @SerializedName("first_name")
    public String firstName = "";
    @Expose
    @SerializedName("is_super_liked")
    public boolean isSuperLiked = false;
    @Expose
    @SerializedName("mode_id")
    public int modeId;
    @Expose
    @SerializedName("mode_name")
    public String modeName = "";
    @Expose
    @SerializedName("age")
    public int age;
    @Expose
    @SerializedName("college")
    public String college = "";
    @Expose
    @SerializedName("work")
    public String work = "";
    @Expose
    @SerializedName("location")
    private String location = "";
    @Expose
    @SerializedName("user_image_url")
    public String userImageUrl = "";
}
