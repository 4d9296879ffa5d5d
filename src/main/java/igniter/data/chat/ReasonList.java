/*
 * Gson-mapped list of report reasons; the constructor starts it empty, so an absent key yields an
 * empty list.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReasonList {

    @Expose
    @SerializedName("reasons")
    public ArrayList<ReportReason> reasons;

    public ReasonList() {
        reasons = new ArrayList<>();
    }
}
