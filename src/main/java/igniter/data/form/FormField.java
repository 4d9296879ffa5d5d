/*
 * Serializable form answer with Gson key names: field id, type, option id, value, min and max
 * bounds, and category, each writable through a plain setter. The fields carry @SerializedName but
 * no @Expose, so a Gson instance that requires @Expose skips all of them.
 */
package igniter.data.form;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FormField implements Serializable {

    @SerializedName("field_id")
    public int fieldId;

    @SerializedName("type")
    public String type;

    @SerializedName("option_id")
    public String optionId;

    @SerializedName("value")
    public String value;

    /**
     * Bounds are held as strings, not numbers.
     */
    @SerializedName("max")
    public String max;

    @SerializedName("min")
    public String min;

    @SerializedName("category")
    public String category;

    public final void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setMax(String max) {
        this.max = max;
    }

    public final void setMin(String min) {
        this.min = min;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

}
