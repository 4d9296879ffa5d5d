/*
 * Describes one profile form field read by Gson and marked Serializable, with its type, current
 * value, bounds and option list. Most members are plain accessors. value, umin, umax and enabled
 * can be changed after parsing, and each option's selected flag has its own setter. Options are
 * ProfileFieldOption objects, an inner class, so each one is tied to an enclosing ProfileField
 * instance.
 */
package igniter.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProfileField implements Serializable {

    /**
     * Boxed, so a missing mode_id stays null, while the primitive fieldId below reads as 0.
     */
    @Expose
    @SerializedName("mode_id")
    public Integer modeId;

    @Expose
    @SerializedName("umin")
    private String umin;

    @Expose
    @SerializedName("field_id")
    private int fieldId;

    @Expose
    @SerializedName("umax")
    private String umax;

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("field")
    @Expose
    public String field;
    @SerializedName("value")
    @Expose
    public String value;

    @Expose
    @SerializedName("option_id")
    private String optionId;

    @SerializedName("min")
    @Expose
    public String min;
    @SerializedName("max")
    @Expose
    public String max;
    @Expose
    @SerializedName("required_field")
    public boolean requiredField;

    /**
     * The constructor's empty list survives a missing option key, so getOptions then returns an
     * empty list.
     */
    @Expose
    @SerializedName("option")
    public ArrayList<ProfileFieldOption> options;

    @Expose
    @SerializedName("category")
    private String category;

    private boolean enabled;

    public ProfileField() {
        this.options = new ArrayList();
    }


    public final boolean isRequiredField() {
        return this.requiredField;
    }


    public final String getValue() {
        return this.value;
    }


    public final String getCategory() {
        return this.category;
    }


    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final Integer getModeId() {
        return this.modeId;
    }

    public final String getUmin() {
        return this.umin;
    }

    public final void setUmin(String umin) {
        this.umin = umin;
    }

    public final int getFieldId() {
        return this.fieldId;
    }

    public final String getUmax() {
        return this.umax;
    }

    public final void setUmax(String umax) {
        this.umax = umax;
    }

    public final ArrayList<ProfileFieldOption> getOptions() {
        return this.options;
    }


    public final String getType() {
        return this.type;
    }

    public final String getOptionId() {
        return this.optionId;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final class ProfileFieldOption implements Serializable {


        @Expose
        @SerializedName("option_id")
        private String optionId;

        @SerializedName("option_value")
        @Expose
        public String value;
        @SerializedName("option_selected")
        @Expose
        public Boolean selected;

        public ProfileFieldOption() {

        }

        public final String getOptionId() {
            return this.optionId;
        }

        public final void setSelected(Boolean selected) {
            this.selected = selected;
        }

        /**
         * Returns the boxed flag, which is null when option_selected was missing; unboxing that
         * into a boolean throws NullPointerException.
         */
        public final Boolean isSelected() {
            return this.selected;
        }
    }


}
