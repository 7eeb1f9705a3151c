/*
 * Renders a request's service date in a detail row and a header row. Both paths first read the
 * food-waste flag of the first GIS layer entry, and "Y" shows the food-care message instead of a
 * date. Otherwise a non-blank service date is cut from date-time to date; the detail row also adds
 * a weekday name passed through WeekDayDao. A blank date leaves the row unchanged. getLabel
 * returns null.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.Locale;

import org.dalrovio.myla311.dao.WeekDayDao;
import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.utils.DateFormatter;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class ServiceDateDisplay implements ViewRenderer {

    @Override
    public void decorateView(View rootView, TextView target, ServiceRequest2 req) {
        String serviceDate = req.getServiceDate();

        // Requires the GIS layer list to hold at least one entry with a non-null food-waste flag.
        // The flag is compared case-sensitively with "Y".
        AddressEntry addressEntry = req.getGisLayerList().getGisLayers().get(0);

        if (addressEntry.getFoodWaste().equals("Y")) {

            target.setText(ResourceUtils.getString(R.string.sr_bos_food_care_service_date_message));
            rootView.setVisibility(View.VISIBLE);
        } else {
            if (!StringUtils.isBlank(serviceDate)) {
                // Input in MM/dd/yyyy HH:mm:ss form keeps only its MM/dd/yyyy part. A value that
                // does not parse falls back to the empty default.
                String dayNumStr = new DateFormatter(
                        "MM/dd/yyyy HH:mm:ss",
                        "MM/dd/yyyy",
                        Locale.US
                ).reformatOrDefault(serviceDate, "");

                // The weekday is derived from the already reformatted date, so an empty dayNumStr
                // gives an empty day name too.
                String dayName = new DateFormatter(
                        "MM/dd/yyyy",
                        "EEEE",
                        Locale.US
                ).reformatOrDefault(dayNumStr, "");

                // The English weekday name is passed through WeekDayDao.findDayName before it is
                // inserted into the format string.
                dayName = new WeekDayDao().findDayName(dayName);

                target.setText(ResourceUtils.getFormattedString(
                        R.string.my_sr_details_str_format_service_day_and_date,
                        dayName,
                        dayNumStr
                ));

                rootView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void decorateHeader(View rootView, TextView target, ServiceRequest2 req) {
        String serviceDate = req.getServiceDate();
        AddressEntry addressEntry = req.getGisLayerList().getGisLayers().get(0);
        if (addressEntry.getFoodWaste().equals("Y")) {
            target.setText(ResourceUtils.getString(R.string.sr_bos_food_care_service_date_message));
            rootView.setVisibility(View.VISIBLE);
        } else {

            // Unlike the detail view, the header shows only the date, without a weekday name.
            if (!StringUtils.isBlank(serviceDate)) {
                serviceDate = new DateFormatter(
                        "MM/dd/yyyy HH:mm:ss",
                        "MM/dd/yyyy",
                        Locale.US
                ).reformatOrDefault(serviceDate, "");

                target.setText(ResourceUtils.getFormattedString(
                        R.string.my_sr_details_str_format_service_date,
                        serviceDate
                ));

                rootView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public String getLabel() {
        return null;
    }
}
