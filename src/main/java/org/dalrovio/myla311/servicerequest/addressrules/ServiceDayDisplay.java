/*
 * Renderer that shows the request's service date, with the weekday name on item rows and the date
 * alone on header rows; it supplies no label.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.Locale;

import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.DateFormatter;
import org.dalrovio.myla311.utils.ResourceUtils;

public class ServiceDayDisplay implements ViewRenderer {

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void decorateView(View row, TextView label, ServiceRequest2 details) {
        // The stored date-time is cut to the "MM/dd/yyyy" date part, dropping the time, and an
        // empty string is used when reformatting fails.
        final String serviceDate = new DateFormatter("MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", Locale.US).reformatOrDefault(details.getServiceDate(), "");
        // The weekday is derived from the already reformatted date, so if the first step fails, an
        // empty date reaches this formatter, whose default is also empty.
        final String serviceDayName = new DateFormatter("MM/dd/yyyy", "EEEE", Locale.US).reformatOrDefault(serviceDate, "");
        // The format resource takes the day name first and the date second.
        final String formatted = ResourceUtils.getFormattedString(R.string
                .my_sr_details_str_format_service_day_and_date, serviceDayName, serviceDate);
        label.setText(formatted);
        row.setVisibility(View.VISIBLE);
    }

    @Override
    public void decorateHeader(View row, TextView label, ServiceRequest2 details) {
        // The header repeats the date reduction but uses the single-argument date format, with no
        // weekday.
        final String serviceDate = new DateFormatter("MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", Locale.US).reformatOrDefault(details.getServiceDate(), "");
        final String formatted = ResourceUtils.getFormattedString(R.string
                .my_sr_details_str_format_service_date, serviceDate);
        label.setText(formatted);
        row.setVisibility(View.VISIBLE);
    }

}
