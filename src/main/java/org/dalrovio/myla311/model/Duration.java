/*
 * Holds a duration string read from JSON under the duration key and turns time-only ISO 8601
 * durations into clock-style text; formatDuration works on its argument, not on the stored field.
 */
package org.dalrovio.myla311.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Duration implements Serializable {
    @Expose
    @SerializedName("duration")
    private String duration;

    public Duration() {}

    public String getDuration() {
        return duration;
    }

    /**
     * Formats an ISO 8601 duration such as PT1H2M3S as hh:mm:ss,
     * or as mm:ss when there are no hours.
     */
    public String formatDuration(String durationParam) {
        // Input that is null, empty or not prefixed with PT yields an empty string, so a
        // date-based value such as P1D is not formatted.
        if (durationParam == null || durationParam.equals("") || !durationParam.startsWith("PT") || !durationParam.contains("PT")) {
            return "";
        }

        // Stripping PT leaves only the numbered parts: PT1H2M3S becomes 1H2M3S, and a bare PT
        // becomes empty, which ends as 00:00.
        String durationSubString = durationParam.replace("PT", "");

        String parsedHours = "";
        String parsedMinutes = "";
        String parsedSeconds = "";

        int hourExists = durationSubString.indexOf('H');
        if (hourExists != -1) {
            // Hours are the digits before H, and a value below 10 gets one leading zero, so 1
            // becomes 01 while 12 stays 12; a non-integer part such as 1.5 makes Integer.parseInt
            // throw NumberFormatException, here and for minutes and seconds.
            parsedHours = durationSubString.substring(0, durationSubString.indexOf('H'));
            if (Integer.parseInt(parsedHours) < 10) {
                parsedHours = "0" + parsedHours;
            }
        } else {
            parsedHours = "00";
        }

        int minuteExists = durationSubString.indexOf('M');
        if (minuteExists != -1) {
            // With no H, indexOf returns -1, so minutes start at index 0; in 1H2M3S they run from
            // index 2 to 3, giving 2, padded to 02.
            parsedMinutes = durationSubString.substring(durationSubString.indexOf('H') + 1, durationSubString.indexOf('M'));
            if (Integer.parseInt(parsedMinutes) < 10) {
                parsedMinutes = "0" + parsedMinutes;
            }
        } else {
            parsedMinutes = "00";
        }

        int secondExists = durationSubString.indexOf('S');
        if (secondExists != -1) {
            // Seconds follow the minutes, or the hours when no minutes are given
            int secondsStart = Math.max(durationSubString.indexOf('H'), durationSubString.indexOf('M')) + 1;
            // For 1H2M3S the start is max(1, 3) + 1 = 4, so the seconds are 3 and become 03.
            parsedSeconds = durationSubString.substring(secondsStart, durationSubString.indexOf('S'));
            if (Integer.parseInt(parsedSeconds) < 10) {
                parsedSeconds = "0" + parsedSeconds;
            }
        } else {
            parsedSeconds = "00";
        }

        // Zero hours, absent or written as 0H, drop the hour field: PT5M7S gives 05:07, while
        // PT1H2M3S gives 01:02:03.
        if (parsedHours.equals("00")) {
            return parsedMinutes + ":" + parsedSeconds;
        } else {
            return parsedHours + ":" + parsedMinutes + ":" + parsedSeconds;
        }
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
