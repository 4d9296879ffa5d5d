/*
 * Gson-mapped profile of another user: identity, age, work, college and about text, distance with
 * its unit, images, plan state, super-like status and remaining counts, search location, unread
 * count, mode and key/value field details. Only images gets a default; every other reference field
 * stays null when its key is absent.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileDetail {

    @Expose
    @SerializedName("user_id")
    public Integer userId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("age")
    public Integer age;

    @Expose
    @SerializedName("work")
    public String work;

    @Expose
    @SerializedName("college")
    public String college;

    @Expose
    @SerializedName("about")
    public String about;

    @Expose
    @SerializedName("job_title")
    public String jobTitle;

    /**
     * Distance arrives as a string, paired with distance_type for its unit.
     */
    @Expose
    @SerializedName("kilometer")
    public String kilometer;

    @Expose
    @SerializedName("distance_type")
    public String distanceType;

    /**
     * matching_profile is a single string here, while PlanInfo maps the same key to a list.
     */
    @Expose
    @SerializedName("matching_profile")
    public String matchingProfile;

    @Expose
    @SerializedName("images")
    public ArrayList<String> images;

    @Expose
    @SerializedName("is_order")
    public String isOrder;

    @Expose
    @SerializedName("plan_type")
    public String planType;

    @Expose
    @SerializedName("is_super_liked")
    public boolean isSuperLiked;

    /**
     * These counts are strings here, unlike the int versions in PlanInfo.
     */
    @Expose
    @SerializedName("remaining_slikes_count")
    public String remainingSlikesCount;

    @Expose
    @SerializedName("remaining_boost_count")
    public String remainingBoostCount;

    @Expose
    @SerializedName("search_location")
    public String searchLocation;

    @Expose
    @SerializedName("unread_count")
    public Integer unreadCount;

    @Expose
    @SerializedName("mode_id")
    public Integer modeId;

    @Expose
    @SerializedName("mode_name")
    public String modeName;

    @Expose
    @SerializedName("field_details")
    public ArrayList<KeyValue> fieldDetails;

    public ProfileDetail() {
        images = new ArrayList<>();
    }
}
