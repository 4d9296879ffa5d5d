/*
 * Gson-mapped broadcast settings: an enabled flag, a plan type, and a live token with its channel.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BroadcastData {

    /**
     * Primitive, so a missing key leaves it false.
     */
    @Expose
    @SerializedName("is_enabled")
    public boolean isEnabled;

    @Expose
    @SerializedName("plan_type")
    public String planType;

    @Expose
    @SerializedName("live_token")
    public String liveToken;

    @Expose
    @SerializedName("live_channel")
    public String liveChannel;

}
