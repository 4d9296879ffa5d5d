/*
 * Gson-mapped chat message: ids, sender image, a nested received timestamp, type, text, like
 * status, a first-message marker and a missed-call flag.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Message {

    @Expose
    @SerializedName("message_id")
    public Integer messageId;

    @Expose
    @SerializedName("sender_id")
    public Integer senderId;

    @Expose
    @SerializedName("sender_image_url")
    public String senderImageUrl;

    @Expose
    @SerializedName("received_date_time")
    public DateTimeInfo receivedDateTime;

    /**
     * Starts empty rather than null, so calling equals on type works when the key is absent.
     */
    @Expose
    @SerializedName("type")
    public String type = "";

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("like_status")
    public String likeStatus;

    @Expose
    @SerializedName("first_message")
    public String firstMessage;

    /**
     * Primitive, so it is false when the key is absent.
     */
    @Expose
    @SerializedName("is_missed_call")
    public boolean isMissedCall;
}
