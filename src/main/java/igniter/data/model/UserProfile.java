/*
 * Serializable, Gson-mapped user profile: extra fields as FieldResponse entries, an image list,
 * display name, about, job title, work, college, gender, visibility flags, plan state, phone
 * number with country code, and field details as FieldEntry entries. Only the image list is
 * preset, empty with room for five; the other lists stay null when absent.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import igniter.data.form.field.FieldEntry;
import igniter.data.form.field.FieldResponse;

public class UserProfile implements Serializable {

    @Expose
    @SerializedName("other_fields")
    public ArrayList<FieldResponse> otherFields;

    @Expose
    @SerializedName("image_url")
    public ArrayList<ImageInfo> imageUrls = new ArrayList<>(5);

    @Expose
    @SerializedName("display_name")
    public String displayName;

    @Expose
    @SerializedName("about")
    public String about;

    @Expose
    @SerializedName("job_title")
    public String jobTitle;

    @Expose
    @SerializedName("work")
    public String work;

    @Expose
    @SerializedName("college")
    public String college;

    @Expose
    @SerializedName("gender")
    public String gender;

    /**
     * The visibility switches arrive as strings, not booleans.
     */
    @Expose
    @SerializedName("show_my_age")
    public String showMyAge;

    @Expose
    @SerializedName("distance_invisible")
    public String distanceInvisible;

    @Expose
    @SerializedName("plan_type")
    public String planType;

    @Expose
    @SerializedName("is_order")
    public String isOrder;

    @Expose
    @SerializedName("mobile_number")
    public String mobileNumber;

    @Expose
    @SerializedName("country_code")
    public String countryCode;

    @Expose
    @SerializedName("field_details")
    public ArrayList<FieldEntry> fieldDetails;

}
