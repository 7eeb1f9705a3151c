/*
 * Turns a dockless mobility request's first violation item into a readable multi-line summary, and
 * stores or clears the item list on the request. prepareStep empties the list and
 * applyStepSelection stores the chosen items. getItemText resolves stored ids to display names
 * through three lookup objects, adding each optional line only when its data is present.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;

import org.dalrovio.myla311.dao.MobilityDeviceCompanyDao;
import org.dalrovio.myla311.dao.MobilityDeviceTypeDao;
import org.dalrovio.myla311.dao.MobilityViolationDao;
import org.dalrovio.myla311.model2.CodeValueAlt;
import org.dalrovio.myla311.model2.ItemCodeAlt;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityItems;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.VehicleViolationItem;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class DocklessMobilityPicker extends ServiceStepBase<DocklessMobilityRequest> {
    @Override
    public NavigationItem getIconStyle(RequestWrapper<DocklessMobilityRequest> state) {
        return MenuRoutes.SERVICE_REQUEST_BICYCLE;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<DocklessMobilityRequest> req, ServiceRequestItems state) {
        // The cast throws ClassCastException unless the step hands over a DocklessMobilityItems
        // instance.
        req.getServiceRequest().setDocklessMobilityItemList((DocklessMobilityItems) state);
    }

    @Override
    protected void prepareStep(RequestWrapper<DocklessMobilityRequest> req) {
        req.getServiceRequest().setDocklessMobilityItemList(null);
    }

    @Override
    protected String getItemText(DocklessMobilityRequest req) {
        final MobilityViolationDao violationDao = new MobilityViolationDao();
        final MobilityDeviceTypeDao deviceDao = new MobilityDeviceTypeDao();
        final MobilityDeviceCompanyDao companyDao = new MobilityDeviceCompanyDao();
        final String na = ResourceUtils.getString(R.string.common_not_available);
        // Only the first item is summarised; any later items in the list do not appear in the
        // text.
        final VehicleViolationItem item = req.getDocklessMobilityItemList().getDocklessMobilityItems().get(0);

        final String violationId = item.getViolation();
        final String violation = violationDao.findNameByItemId(violationId);
        // The violation line is always written, with the not-available text passed to
        // firstNonEmpty as the fallback for a missing name; each later line is prefixed with a
        // newline.
        String summary = "" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_dockless_mobility_violation, ViewUtils.firstNonEmpty(violation, na));

        final String violationDescription = item.getViolationDescription();
        // The free-text description is shown as typed, without any lookup.
        if (!StringUtils.isBlank(violationDescription)) {
            summary += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_dockless_mobility_description, violationDescription);
        }

        final String deviceTypeId = item.getDeviceType();
        final ItemCodeAlt deviceTypeObj = deviceDao.findByItemId(deviceTypeId);
        // A device type id that the lookup cannot find drops the whole line rather than showing
        // the fallback text, unlike the violation line.
        if (deviceTypeObj != null) {
            final String deviceType = deviceTypeObj.getItemValue();
            summary += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_dockless_mobility_device_type, ViewUtils.firstNonEmpty(deviceType, na));
        }

        final String companyNameId = item.getCompanyName();
        final CodeValueAlt companyObj = companyDao.findByItemId(companyNameId);
        if (companyObj != null) {
            final String companyName = companyObj.getItemValue();
            summary += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_dockless_mobility_company_name, ViewUtils.firstNonEmpty(companyName, na));
        }

        final String vehicleId = item.getVehicleID();
        // Blank vehicle ids are skipped, so a summary can be as short as the single violation
        // line.
        if (!StringUtils.isBlank(vehicleId)) {
            summary += "\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_dockless_mobility_vehicle_id, vehicleId);
        }

        return summary;
    }

    @Override
    public void onItemDeselected(DocklessMobilityRequest req) {

    }
}
