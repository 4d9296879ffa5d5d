/*
 * Gson-mapped reply for one conversation: the match and both users' names and images, a page
 * count, call data and the message list. Live call data uses CallData, while audio and video call
 * data use BroadcastData.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConversationData {

    @Expose
    @SerializedName("mode_id")
    public Integer modeId;

    @Expose
    @SerializedName("user_id")
    public Integer userId;

    @Expose
    @SerializedName("liked_id")
    public Integer likedId;

    @Expose
    @SerializedName("liked_username")
    public String likedUsername;

    @Expose
    @SerializedName("liked_image_url")
    public String likedImageUrl;

    @Expose
    @SerializedName("display_name")
    public String displayName;

    @Expose
    @SerializedName("user_image_url")
    public String userImageUrl;

    @Expose
    @SerializedName("match_id")
    public Integer matchId;

    @Expose
    @SerializedName("last_page")
    public Integer lastPage;

    @Expose
    @SerializedName("live_call_data")
    public CallData liveCallData;

    @Expose
    @SerializedName("audio_call_data")
    public BroadcastData audioCallData;

    @Expose
    @SerializedName("video_call_data")
    public BroadcastData videoCallData;

    @Expose
    @SerializedName("messages")
    public ArrayList<Message> messages;

    /**
     * Gson calls this no-argument constructor before it fills fields, so the empty list and blank
     * call objects remain for any key missing from the reply. A key sent as null still overwrites
     * them with null.
     */
    public ConversationData() {
        messages = new ArrayList<>();
        liveCallData = new CallData();
        audioCallData = new BroadcastData();
        videoCallData = new BroadcastData();
    }
}
