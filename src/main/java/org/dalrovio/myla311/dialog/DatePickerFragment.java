/*
 * Opens a DatePickerDialog set to the current date in the America/Los_Angeles zone and acts as its
 * own OnDateSetListener. When the user confirms, onDateSet formats the date and passes it to the
 * listener given through setListener.
 */
package org.dalrovio.myla311.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date picker starting on today in the Los Angeles zone; reports the chosen date as "MM/dd/yyyy".
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Receives the picks of DatePickerFragment and TimePickerFragment.
     */
    public interface DatePickerListener {
        /**
         * Called only by onDateSet in this class, with a string such as "01/05/" followed by a
         * four-digit year.
         */
        void onDateSelected(String date);

        /**
         * DatePickerFragment never calls this method.
         */
        void onTimeSelected(String time);
    }

    private DatePickerListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The zone is fixed, so the initial day follows Los Angeles time rather than the device's
        // zone.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"));
        return new DatePickerDialog(requireContext(), this, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Without a listener the chosen date is discarded.
        if (listener != null) {
            // month is zero-based
            listener.onDateSelected(String.format(Locale.US, "%02d/%02d/%04d", month + 1, dayOfMonth, year));
        }
    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }
}
