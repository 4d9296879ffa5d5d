/*
 * Carries search and notification preferences read by Gson, along with the form fields that go
 * with them. Age and distance bounds are boxed Integers, so a missing key stays null and callers
 * must check before unboxing; the other scalars stay strings as sent.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import igniter.data.form.field.FieldEntry;
import igniter.data.form.field.FieldResponse;

import java.util.ArrayList;

public class SearchPreferences {


    /**
     * Both the minimum_/maximum_ keys and the shorter min_/max_ keys map to separate fields; Gson
     * fills whichever the JSON contains and leaves the others null.
     */
    @Expose
    @SerializedName("minimum_age")
    public Integer minimumAge;


    @SerializedName("maximum_age")
    @Expose
    public Integer maximumAge;

    @SerializedName("minimum_distance")
    @Expose
    public Integer minimumDistance;

    @SerializedName("maximum_distance")
    @Expose
    public Integer maximumDistance;

    @SerializedName("max_distance")
    @Expose
    public Integer maxDistance;

    @SerializedName("min_age")
    @Expose
    public Integer minAge;

    @SerializedName("max_age")
    @Expose
    public Integer maxAge;

    @SerializedName("show_me")
    @Expose
    public String showMe;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("matching_profile")
    @Expose
    public String matchingProfile;


    @Expose
    @SerializedName("new_match")
    public String newMatch;

    @Expose
    @SerializedName("receiving_message")
    public String receivingMessage;

    @Expose
    @SerializedName("message_likes")
    public String messageLikes;

    @Expose
    @SerializedName("super_likes")
    public String superLikes;

    @Expose
    @SerializedName("distance_type")
    public String distanceType;

    @Expose
    @SerializedName("distance_unit")
    public String distanceUnit;

    @Expose
    @SerializedName("plan_type")
    public String planType;

    @Expose
    @SerializedName("is_order")
    public String isOrder;

    @Expose
    @SerializedName("search_location")
    public String searchLocation;

    @Expose
    @SerializedName("mode_name")
    public String modeName;

    /**
     * Unlike location, these two lists have no initializer, so each is null when its key is
     * absent.
     */
    @Expose
    @SerializedName("field_details")
    public ArrayList<FieldEntry> fieldDetails;

    @Expose
    @SerializedName("other_fields")
    public ArrayList<FieldResponse> otherFields;

    @SerializedName("location")
    @Expose
    public ArrayList<LocationDetail> location = new ArrayList<>();

}
