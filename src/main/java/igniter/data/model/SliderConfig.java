/*
 * Holds slider and login configuration read by Gson: two promo slide lists, which start empty so a
 * missing key leaves them empty, plus a client id and age bounds kept as strings.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SliderConfig {

    @SerializedName("login_sliders")
    @Expose
    public ArrayList<PromoCard> loginSliders = new ArrayList<>();

    @Expose
    @SerializedName("igniter_plus_sliders")
    public ArrayList<PromoCard> igniterPlusSliders = new ArrayList<>();


    @Expose
    @SerializedName("apple_client_id")
    public String appleClientId;

    @Expose
    @SerializedName("minimum_age")
    public String minimumAge;

    @Expose
    @SerializedName("maximum_age")
    public String maximumAge;

}
