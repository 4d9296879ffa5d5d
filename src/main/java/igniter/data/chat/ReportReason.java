/*
 * Gson-mapped report reason: an id, an icon and the reason text, plus a separate boolean bound to
 * the message key.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReportReason {

    @Expose
    @SerializedName("reason_id")
    public Integer reasonId;

    @Expose
    @SerializedName("reason_icon")
    public String reasonIcon;

    @Expose
    @SerializedName("reason_message")
    public String reasonMessage;

    /**
     * Primitive, so it is false when the key is absent.
     */
    @Expose
    @SerializedName("message")
    public boolean message;
}
