/*
 * Holds feature and plan flags read from JSON by Gson, each mapped from the key in its
 * @SerializedName. Every flag is kept as the string sent, so callers compare text rather than
 * booleans or numbers.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeatureSettings {

    @SerializedName("unlimited_likes")
    @Expose
    public String unlimitedLikes;

    @SerializedName("boost_plan")
    @Expose
    public String boostPlan;

    @SerializedName("show_my_age")
    @Expose
    public String showMyAge;

    @SerializedName("show_my_distance")
    @Expose
    public String showMyDistance;

    @SerializedName("extra_super_likes")
    @Expose
    public String extraSuperLikes;

    @SerializedName("rewind")
    @Expose
    public String rewind;

    @SerializedName("plan_type")
    @Expose
    public String planType;

    @SerializedName("is_order")
    @Expose
    public String isOrder;

    @SerializedName("search_location")
    @Expose
    public String searchLocation;

    /**
     * Starts as an empty list, so a missing location key leaves it empty rather than null.
     */
    @SerializedName("location")
    @Expose
    public ArrayList<LocationDetail> location = new ArrayList<>();
}
