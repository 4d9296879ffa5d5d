/*
 * Gson-mapped home-screen reply: sender call token and channel, unread and like counts, plan
 * details, call-status summaries and broadcast data. Liked users come in two lists, split by
 * whether a conversation has started. The constructor sets empty lists and a blank broadcast
 * object, so absent keys leave usable defaults.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeData {

    @Expose
    @SerializedName("sender_token")
    public String senderToken;

    @Expose
    @SerializedName("sender_channel_name")
    public String senderChannelName;

    @Expose
    @SerializedName("unread_count")
    public Integer unreadCount;

    @Expose
    @SerializedName("is_order")
    public String isOrder;

    @Expose
    @SerializedName("plan_type")
    public String planType;

    /**
     * Boxed but initialised to false, so an absent key reads false.
     */
    @Expose
    @SerializedName("has_gold_plan")
    private Boolean hasGoldPlan = false;

    /**
     * Unboxes the field, so if the reply sends has_gold_plan as null this throws
     * NullPointerException.
     */
    public boolean hasGoldPlan() {
        return hasGoldPlan;
    }

    @Expose
    @SerializedName("conversation_not_started_array")
    public ArrayList<LikedUser> conversationNotStarted;

    @Expose
    @SerializedName("conversation_started_array")
    public ArrayList<LikedUser> conversationStarted;

    @Expose
    @SerializedName("likes_count")
    public Integer likesCount;

    @Expose
    @SerializedName("call_status")
    public ArrayList<UserSummary> callStatus;

    @Expose
    @SerializedName("broad_cast_data")
    public BroadcastData broadCastData;

    public HomeData() {
        super();
        conversationNotStarted = new ArrayList<>();
        conversationStarted = new ArrayList<>();
        callStatus = new ArrayList<>();
        broadCastData = new BroadcastData();
    }
}
