/*
 * Holds a plan's image cards and price rows read by Gson; both lists start empty, so a missing key
 * leaves an empty list.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlanDetails {

    @SerializedName("plan_images")
    @Expose
    public ArrayList<PromoCard> planImages = new ArrayList<>();

    @Expose
    @SerializedName("plan_detail")
    public ArrayList<PlanPrice> planDetails = new ArrayList<>();

}
