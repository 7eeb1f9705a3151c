/*
 * Renders a water-waste report's details as a three-part summary. applyStepSelection stores the
 * chosen ReportWaterWasteContainer on the request, and prepareStep clears it. getItemText reads
 * the stored list, taking the first-time-reporter flag and violation date from its first entry and
 * gathering every entry's violation type. Each part is formatted from a string resource, and the
 * parts are separated by blank lines.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.support.ui.core.NavigationItem;

import org.dalrovio.myla311.dao.WaterWasteViolationDao;
import org.dalrovio.myla311.model2.MessageItem;
import org.dalrovio.myla311.servicerequest2.ReportWaterWasteRequest;
import org.dalrovio.myla311.complaints.ReportWaterWaste;
import org.dalrovio.myla311.complaints.ReportWaterWasteContainer;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;

public class WaterWasteSection extends ServiceStepBase<ReportWaterWasteRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<ReportWaterWasteRequest> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_LADWP_WATER_LEAK;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<ReportWaterWasteRequest> wrapper, ServiceRequestItems items) {
        wrapper.getServiceRequest().setReportWaterWasteItemList((ReportWaterWasteContainer) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<ReportWaterWasteRequest> wrapper) {
        wrapper.getServiceRequest().setReportWaterWasteItemList(null);
    }

    @Override
    public void onItemDeselected(ReportWaterWasteRequest serviceRequest) {}

    @Override
    protected String getItemText(ReportWaterWasteRequest serviceRequest) {
        final WaterWasteViolationDao waterWasteViolationDao = new WaterWasteViolationDao();
        final List<ReportWaterWaste> list = serviceRequest.getReportWaterWasteItemList().getReportWaterWasteItems();
        final ReportWaterWaste reportWaterWaste = list.get(0);
        final String isFirstResponder;
        // Only the exact value "Y" counts as a first-time reporter; any other value shows the "no"
        // label.
        if (reportWaterWaste.getIsFirstTimeReporter().equals("Y")) {
            isFirstResponder = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_report_water_waste_first_time_reporter, ResourceUtils.getString(R.string.common_yes));
        } else {
            isFirstResponder = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_report_water_waste_first_time_reporter, ResourceUtils.getString(R.string.common_no));
        }
        String dateTime;
        try {
            // The stored date uses a 24-hour pattern and is redisplayed in 12-hour form with an
            // AM/PM marker, dropping seconds. For example, a stored time of 14:30:00 is shown as
            // 02:30 PM with the same month, day and year.
            final SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
            final Date parse = format1.parse(reportWaterWaste.getViolationDate());
            dateTime = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(parse);
        } catch (ParseException ex) {
            ex.printStackTrace();
            // A date that does not match the input pattern leaves the date line empty instead of
            // failing the whole summary.
            dateTime = "";
        }
        final List<String> violationList = new ArrayList<>();
        final StringBuilder violationBuilder = new StringBuilder();
        // Each entry contributes one violation type, so a report with several entries lists
        // several violations in list order.
        for (final ReportWaterWaste waterWaste : list) {
            violationList.add(waterWaste.getViolationsType());
        }
        for (int i = 0; i < violationList.size(); i++) {
            String value = violationList.get(i);
            // Ids without a WaterWasteViolationDao record are shown raw. With two entries the
            // result reads like "first, second", because the separator is added only between
            // items.
            final MessageItem item = waterWasteViolationDao.findByItemId(value);
            if (item != null) {
                value = item.getItemValue();
            }
            violationBuilder.append(value);
            if (i != violationList.size() - 1) {
                violationBuilder.append(", ");
            }
        }
        // The three sections are joined with two newlines each, giving a blank line between the
        // reporter flag, the violation date and the violation types.
        return isFirstResponder + "\n\n" +
                ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_report_water_waste_date_time_of_violation, dateTime) + "\n\n" +
                ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_report_water_waste_violation_type, violationBuilder);
    }
}
