/*
 * Gson-mapped plan and quota reply: plan type and order flag, super-like, like and boost totals
 * with remaining counts and remaining-time strings, the unread count, paging position and a list
 * of matching profiles.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import igniter.data.profile.MatchingProfile;

public class PlanInfo {

    @Expose
    @SerializedName("plan_type")
    public String planType;

    @Expose
    @SerializedName("is_order")
    public String isOrder;

    /**
     * Primitive ints read 0 when the key is absent, while the boxed Integer counts below read
     * null.
     */
    @Expose
    @SerializedName("tot_super_likes_per_day")
    public int totSuperLikesPerDay;

    @Expose
    @SerializedName("remaining_slikes_count")
    public int remainingSlikesCount;

    @Expose
    @SerializedName("remaining_likes_hours")
    public String remainingLikesHours;

    @Expose
    @SerializedName("tot_boost_count_per_month")
    public int totBoostCountPerMonth;

    @Expose
    @SerializedName("remaining_boost_count")
    public int remainingBoostCount;

    @Expose
    @SerializedName("remaining_boost_days")
    public String remainingBoostDays;

    @Expose
    @SerializedName("remaining_boost_hours")
    public String remainingBoostHours;

    @Expose
    @SerializedName("unread_count")
    public Integer unreadCount;

    @Expose
    @SerializedName("remaining_likes_count")
    public Integer remainingLikesCount;

    @Expose
    @SerializedName("is_likes_limited")
    public String isLikesLimited;

    /**
     * currentPage and lastPage give the paging position; both default to 0 when absent.
     */
    @Expose
    @SerializedName("current_page")
    public int currentPage;

    @Expose
    @SerializedName("last_page")
    public int lastPage;

    /**
     * Private and initialised to an empty list, which survives when the key is absent.
     */
    @Expose
    @SerializedName("matching_profile")
    private ArrayList<MatchingProfile> matchingProfiles = new ArrayList<>();

}
