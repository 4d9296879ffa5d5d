/*
 * Gson-mapped call credentials: separate tokens for the receiver and the sender, plus the channel
 * name they share; nested in conversations and user summaries.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CallData {

    @Expose
    @SerializedName("receiver_token")
    public String receiverToken;

    @Expose
    @SerializedName("sender_token")
    public String senderToken;

    @Expose
    @SerializedName("channel_name")
    public String channelName;
}
