package igniter.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Strings start null and only become empty after reset(). CommonMethods keeps a reply in
 * preferences as Gson JSON; the annotated fields keep the keys it is stored under.
 */
public class PageState {

    public String title;
    public String subtitle;
    public String footer;

    @SerializedName("label")
    public String statusMessage;
    @SerializedName("caption")
    public String responseJson;
    public String link;

    @SerializedName("endIndex")
    public int requestCode;
    public int startIndex;

    @SerializedName("active")
    public boolean online;
    @SerializedName("visible")
    public boolean success;

    public final boolean isOnline() {
        return online;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final String getStatusMessage() {
        return statusMessage;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final String getResponseJson() {
        return responseJson;
    }

    /**
     * Clears to empty strings, not null, so the string getters return "" after this.
     */
    public final void reset() {
        title = "";
        subtitle = "";
        footer = "";

        statusMessage = "";
        responseJson = "";
        link = "";

        requestCode = 0;
        startIndex = 0;

        online = false;
        success = false;
    }

}
