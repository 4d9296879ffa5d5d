/*
 * Carries one app mode, with each field bound by its serialized name to a JSON key; the strings
 * start empty, so a key absent from the JSON leaves an empty string.
 */
package igniter.views.modes.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Mode implements Serializable {

    @Expose
    @SerializedName(value = "id")
    public int id;

    @Expose
    @SerializedName(value = "mode_name")
    public String modeName = "";

    @Expose
    @SerializedName(value = "short_name")
    public String shortName = "";

    @Expose
    @SerializedName(value = "is_selected")
    public boolean isSelected;

    @Expose
    @SerializedName(value = "description")
    public String description = "";
}
