/*
 * Gson-mapped user summary and the element type of HomeData's call-status list: user and display
 * names, mode name, two image strings and live call data. It has no constructor defaults, so
 * liveCallData stays null when absent.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserSummary {

    @Expose
    @SerializedName("user_name")
    public String userName;
    @Expose
    @SerializedName("display_name")
    public String displayName;
    @Expose
    @SerializedName("mode_name")
    public String modeName;
    @Expose
    @SerializedName("user_image")
    public String userImage;
    @Expose
    @SerializedName("display_image")
    public String displayImage;
    @Expose
    @SerializedName("live_call_data")
    public CallData liveCallData;
}
