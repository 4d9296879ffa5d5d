/*
 * Gson-mapped envelope whose single field is broadcast data under the broad_cast_data key.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import igniter.data.chat.BroadcastData;

public class BroadcastWrapper {

    @Expose
    @SerializedName("broad_cast_data")
    public BroadcastData broadCastData;
}
