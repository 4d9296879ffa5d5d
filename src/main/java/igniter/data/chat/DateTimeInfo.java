/*
 * Gson-mapped timestamp kept as two raw strings, a date text and a timezone name, with no parsing
 * here.
 */
package igniter.data.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateTimeInfo {

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("timezone")
    public String timezone;
}
