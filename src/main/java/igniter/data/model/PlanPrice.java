/*
 * One plan's price row read by Gson; price, save and month stay strings as sent, and planId reads
 * as 0 when its key is missing.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PlanPrice {


    @Expose
    @SerializedName("plan_id")
    public int planId;


    @SerializedName("currency_symbol")
    @Expose
    public String currencySymbol;
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("save")
    @Expose
    public String save;
    @SerializedName("month")
    @Expose
    public String month;
}
