/*
 * Renders the request's assessment date, not its service date, in a detail row and a header row. A
 * food-waste flag of "Y" on the first GIS layer entry shows the food-care message instead.
 * Otherwise the assessment date is reformatted and put into a format string, then trimmed. If
 * nothing remains, the not-available text is used. Unlike ServiceDateDisplay, both paths make the
 * row visible in every case.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.Locale;

import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.utils.DateFormatter;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class ServiceDateFallbackDisplay implements ViewRenderer {

    @Override
    public void decorateView(View rootView, TextView target, ServiceRequest2 req) {
        AddressEntry addressEntry = req.getGisLayerList().getGisLayers().get(0);

        if (addressEntry.getFoodWaste().equals("Y")) {
            target.setText(ResourceUtils.getString(R.string.sr_bos_food_care_service_date_message));
            rootView.setVisibility(View.VISIBLE);
        } else {
            // There is no blank check on this path. A blank or unparseable assessment date
            // reformats to empty strings and relies on the trim and fallback below.
            String serviceDate = req.getAssessmentDate();
            String dayNumStr = new DateFormatter(
                    "MM/dd/yyyy HH:mm:ss",
                    "MM/dd/yyyy",
                    Locale.US
            ).reformatOrDefault(serviceDate, "");

            String dayName = new DateFormatter(
                    "MM/dd/yyyy",
                    "EEEE",
                    Locale.US
            ).reformatOrDefault(dayNumStr, "");

            // Trimming lets firstNonEmpty fall back: if the format adds only whitespace around the
            // empty values, trimming leaves an empty string and the not-available text is shown.
            target.setText(ViewUtils.firstNonEmpty(ResourceUtils.getFormattedString(
                    R.string.my_sr_details_str_format_service_day_and_date,
                    dayName,
                    dayNumStr
            ).trim(), ResourceUtils.getString(R.string.common_not_available)));
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void decorateHeader(View rootView, TextView target, ServiceRequest2 req) {
        // This has the same precondition as the detail path: at least one GIS entry with a
        // non-null food-waste flag.
        AddressEntry addressEntry = req.getGisLayerList().getGisLayers().get(0);
        if (addressEntry.getFoodWaste().equals("Y")) {
            target.setText(ResourceUtils.getString(R.string.sr_bos_food_care_service_date_message));
            rootView.setVisibility(View.VISIBLE);
        } else {
            String serviceDate = req.getAssessmentDate();
            serviceDate = new DateFormatter(
                    "MM/dd/yyyy HH:mm:ss",
                    "MM/dd/yyyy",
                    Locale.US
            ).reformatOrDefault(serviceDate, "");
            // The date is trimmed and given a fallback the same way as in the detail view, so a
            // missing date shows not-available rather than a bare label.
            target.setText(ViewUtils.firstNonEmpty(ResourceUtils.getFormattedString(
                    R.string.my_sr_details_str_format_service_date,
                    serviceDate
            ).trim(), ResourceUtils.getString(R.string.common_not_available)));
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getLabel() {
        return null;
    }
}
