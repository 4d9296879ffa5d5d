/*
 * Date picker fragment that opens on today's date and passes the chosen date to dateSetListener.
 * setDOBDatePicker must be called before the dialog is created: it switches the limit from no
 * earlier than today to no later than now.
 */
package igniter.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class CalendarDatePickerDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private DatePickerDialog dialog = null;
    private boolean isDOBDatePicker = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        try {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar months are 0-based, and so is the month passed on to onClicked.
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog
            dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            if (isDOBDatePicker) {
                final Calendar calendar = Calendar.getInstance();
                dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            } else {
                // A minimum one second before now blocks past days and keeps today selectable.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            }
        } catch (Exception e) {
            // After a failure, whatever dialog holds is returned, null if construction threw.
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // dateSetListener must be set before a date is picked, or this throws
        // NullPointerException.
        dateSetListener.onClicked(year, month, day);
    }

    public DateSetListener dateSetListener;

    public boolean setDOBDatePicker(boolean dobDatePicker) {
        // Returns the value just stored.
        return isDOBDatePicker = dobDatePicker;
    }

    public interface DateSetListener {
        void onClicked(int year, int month, int day);
    }
}
