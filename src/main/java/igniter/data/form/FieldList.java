/*
 * Serializable holder for a list of form fields; the setter stores the given list reference
 * itself, not a copy.
 */
package igniter.data.form;

import java.io.Serializable;
import java.util.ArrayList;

public final class FieldList implements Serializable {

    private ArrayList<FormField> fields;

    public final void setFields(ArrayList<FormField> fields) {
        this.fields = fields;
    }

}
