/*
 * Same Gson layout as FieldEntry: a profile form field with id, name, type, value, allowed and
 * user-chosen bounds, option id, category, required flag, answers and options. Each option is a
 * FieldOption with its id, text and selected flag. It is the element type of UserProfile's
 * other_fields list.
 */
package igniter.data.form.field;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class FieldResponse implements Serializable {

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
    public ArrayList<FieldOption> options;

    public static final class FieldOption implements Serializable {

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
