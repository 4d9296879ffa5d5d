package igniter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one profile, with each JSON key named explicitly. The Integer fields age, modeId
 * and userId are null when their keys are absent.
 */
public class UserProfile {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("age")
    @Expose
    public Integer age;
    @SerializedName("work")
    @Expose
    public String work;
    @SerializedName("college")
    @Expose
    public String college;
    @SerializedName("super_like")
    @Expose
    public String superLike;


    /**
     * images is a single String. A JSON array under this key makes Gson throw JsonSyntaxException.
     */
    @SerializedName("images")
    @Expose
    public String images;
    @SerializedName("mode_name")
    @Expose
    public String modeName;
    @SerializedName("mode_id")
    @Expose
    public Integer modeId;
    @SerializedName("user_id")
    @Expose
    public Integer userId;
}
