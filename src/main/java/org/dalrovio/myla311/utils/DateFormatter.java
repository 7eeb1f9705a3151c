/*
 * Converts date strings from one SimpleDateFormat pattern to another, both built once with the
 * same locale.
 */
package org.dalrovio.myla311.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    /**
     * SimpleDateFormat keeps parse state internally, so one DateFormatter should not be used from
     * several threads at once.
     */
    private final SimpleDateFormat inputDateFormat;
    private final SimpleDateFormat outputDateFormat;

    public DateFormatter(String inputFormat, String outputFormat, Locale locale) {
        this.inputDateFormat = new SimpleDateFormat(inputFormat, locale);
        this.outputDateFormat = new SimpleDateFormat(outputFormat, locale);
    }

    public String reformat(String date) throws ParseException {
        Date d = inputDateFormat.parse(date);
        return outputDateFormat.format(d);
    }

    public String reformatOrDefault(String date, String defaultValue) {
        try {
            Date d = inputDateFormat.parse(date);
            return outputDateFormat.format(d);
        } catch (ParseException e) {
            // Only ParseException is caught; the failing input is logged and the default returned.
            Log.e("", "unable to parse " + date, e);
            return defaultValue;
        }
    }
}
