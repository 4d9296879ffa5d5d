package igniter.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Opens at the current hour and minute in 24-hour mode.
 */
public class CalendarTimePickerDialog extends DialogFragment implements
        TimePickerDialog.OnTimeSetListener {
    public TimeSetListener onTimeSetListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay is 0-23. onTimeSetListener must be set before a time is picked, or this throws
        // NullPointerException.
        onTimeSetListener.onClicked(hourOfDay, minute);

    }

    public interface TimeSetListener {
        void onClicked(int hourOfDay, int minute);
    }
}
