/*
 * Gson-mapped string pair; ProfileDetail keeps a list of these as its field details.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KeyValue {

    @Expose
    @SerializedName("key")
    public String key;

    @Expose
    @SerializedName("value")
    public String value;
}
