/*
 * Shows a 12-hour time picker that starts at the current Los Angeles time, then formats the chosen
 * time as "hh:mm AM/PM" for an optional listener set with setListener.
 */
package org.dalrovio.myla311.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.TimeZone;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private DatePickerFragment.DatePickerListener listener;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"));
        mCalendar.set(Calendar.MINUTE, minute);
        mCalendar.set(Calendar.HOUR, hourOfDay);
        // This five-argument set overwrites the hour and minute set above and sets year, month and
        // day to 0; only hour and minute reach the output.
        mCalendar.set(0,0,0,hourOfDay,minute);

        // Worked example: picking 14:05 gives "02:05" here and PM below, so the listener receives
        // "02:05 PM".
        String time = (String)DateFormat.format("hh:mm", mCalendar);
        String amPm = "";
        switch(mCalendar.get(Calendar.AM_PM))
        {
            case Calendar.AM:
                amPm = "AM";
                break;
            case Calendar.PM:
                amPm = "PM";
                break;
        }
        time += " " + amPm;

        if(listener != null) {
            // The time string goes to the listener's time callback.
            listener.onTimeSelected(time);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"));
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // The false flag asks for a 12-hour picker with AM/PM, which matches the string built in
        // onTimeSet.
        return new TimePickerDialog(getActivity(), this, hour, minute, false);
    }

    public void setListener(DatePickerFragment.DatePickerListener listener) {
        this.listener = listener;
    }
}
