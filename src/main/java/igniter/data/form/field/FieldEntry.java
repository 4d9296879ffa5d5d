/*
 * Serializable description of one profile form field with Gson key names: id, name, type, value,
 * allowed min and max, the user's chosen umin and umax, option id, category, required flag, answer
 * strings and selectable options. Each option is an OptionChoice holding its id, text and selected
 * flag.
 */
package igniter.data.form.field;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class FieldEntry implements Serializable {

    @SerializedName("isSelected")
    public boolean isSelected;

    @Expose
    @SerializedName("field_id")
    public int fieldId;

    @Expose
    @SerializedName("field")
    public String fieldName;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("min")
    public String min;

    @Expose
    @SerializedName("max")
    public String max;

    /**
     * User-chosen range, kept apart from the allowed min and max above.
     */
    @Expose
    @SerializedName("umin")
    public String userMin;

    @Expose
    @SerializedName("umax")
    public String userMax;

    @Expose
    @SerializedName("option_id")
    public String optionId;

    @Expose
    @SerializedName("category")
    public String category;

    @Expose
    @SerializedName("required_field")
    public boolean isRequired;

    @Expose
    @SerializedName("answer")
    public ArrayList<String> answers;

    @Expose
    @SerializedName("option")
    public ArrayList<OptionChoice> options;

    public static final class OptionChoice implements Serializable {

        @Expose
        @SerializedName("option_id")
        public int optionId;

        @Expose
        @SerializedName("option_value")
        public String optionValue;

        @Expose
        @SerializedName("option_selected")
        public boolean optionSelected;
    }

}
