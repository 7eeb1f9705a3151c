/*
 * Fills the obstruction step of ServiceStepBase. It stores a chosen ObstructionItems on the
 * ObstructionsRequest, removes inactive records on deselection, and builds the summary line for
 * the first record. The summary turns stored ids into display names through three picker DAOs. It
 * chooses a format string by the record's obstruction type and falls back to the raw id whenever a
 * lookup finds nothing.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.Iterator;

import lib.support.ui.core.NavigationItem;
import org.dalrovio.myla311.complaints.ObstructionDetail;
import org.dalrovio.myla311.complaints.ObstructionItems;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.ObstructionFirstPickerDao;
import org.dalrovio.myla311.dao.ObstructionSecondPickerDao;
import org.dalrovio.myla311.dao.ObstructionThirdPickerDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.FirstPickerItem;
import org.dalrovio.myla311.model2.FirstPickerOtherItem;
import org.dalrovio.myla311.model2.OtherRequiredItem2;
import org.dalrovio.myla311.servicerequest2.ObstructionsRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;

public class ObstructionDetails extends ServiceStepBase<ObstructionsRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<ObstructionsRequest> data) {
        return MenuRoutes.SERVICE_REQUEST_OBSTRUCTION;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<ObstructionsRequest> data, ServiceRequestItems selection) {
        data.getServiceRequest().setObstructionsItemList((ObstructionItems) selection);
    }

    @Override
    protected void prepareStep(RequestWrapper<ObstructionsRequest> data) {
        data.getServiceRequest().setObstructionsItemList(null);
    }

    @Override
    public void onItemDeselected(ObstructionsRequest serviceRequest) {

        // Records with status "Y" or with no status are kept; any other status is removed through
        // the iterator, which avoids a ConcurrentModificationException during the loop.
        Iterator<ObstructionDetail> obstructionIterator = serviceRequest.getObstructionsItemList().getObstructionsItemList().iterator();

        while (obstructionIterator.hasNext()) {
            ObstructionDetail obs = obstructionIterator.next();

            if (obs.getActiveStatus() != null && !obs.getActiveStatus().equals("Y")) {
                obstructionIterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(ObstructionsRequest serviceRequest) {
        ObstructionFirstPickerDao firstPickerDao = new ObstructionFirstPickerDao();
        ObstructionSecondPickerDao secondPickerDao = new ObstructionSecondPickerDao();
        ObstructionThirdPickerDao thirdPickerDao = new ObstructionThirdPickerDao();

        // Only the first record feeds the summary, so the list must not be empty.
        ObstructionDetail obstructionRecord = serviceRequest.getObstructionsItemList().getObstructionsItemList().get(0);
        String obstructionType = obstructionRecord.getObstructionsType();
        // obstructionType becomes the display name when found. The switch below tests the stored
        // raw id, so a display value never changes which branch runs.
        OtherRequiredItem2 item = firstPickerDao.findByItemId(obstructionType);
        if (item != null) {
            obstructionType = item.getItemValue();
        }
        switch (obstructionRecord.getObstructionsType()) {
        // "Other" shows only the user's free text; the type name is not included.
        case "Other":
            return String.format(ResourceUtils.getString(R.string.my_sr_details_str_format_obstruction_other), obstructionRecord.getOther());
        case "Illegal Lane Closure":
            // The hours field is resolved through the second picker. The third picker is consulted
            // only when the raw hours id is "Off Peak Hours".
            String locationId = obstructionRecord.getIllegalLaneClosureHours();
            FirstPickerItem item2 = secondPickerDao.findByItemId(locationId);
            String location = item2 != null ? item2.getItemValue() : locationId;
            if (locationId.equals("Off Peak Hours")) {
                String obstructionCloserId = obstructionRecord.getCloserItem();
                FirstPickerOtherItem item3 = thirdPickerDao.findByItemId(obstructionCloserId);
                String closer = item3 != null ? item3.getItemValue() : obstructionCloserId;

                // When the closer id is "Other", the user's free text replaces the looked-up
                // closer. Both cases use the same three-argument format: type, hours and closer.
                if (obstructionCloserId.equals("Other")) {
                    return String.format(ResourceUtils.getString(R.string.my_sr_details_str_format_obstruction_illegal_lane_closure_at_off_peak_hours), obstructionType, location, obstructionRecord.getOther());
                } else {
                    return String.format(ResourceUtils.getString(R.string.my_sr_details_str_format_obstruction_illegal_lane_closure_at_off_peak_hours), obstructionType, location, closer);
                }
            }
            // Any other hours value uses the two-argument default format with the type name and
            // hours name.
            return String.format(ResourceUtils.getString(R.string.my_sr_details_str_format_obstruction_illegal_lane_closure_default), obstructionType, location);
        case "Newsstand Violation":
            return String.format(ResourceUtils.getString(R.string.my_sr_details_str_format_obstruction_newsstand_violation), obstructionType);
        case "Trash Cans":
            // Trash cans resolve the location through the second picker and the collection day
            // through the third. Each keeps its raw id when no match exists.
            String locationId3 = obstructionRecord.getObstructionsLocation();
            item2 = secondPickerDao.findByItemId(locationId3);
            String location3 = item2 != null ? item2.getItemValue() : locationId3;
            String trashCanCollectionDayId = obstructionRecord.getCollectionDay();
            FirstPickerOtherItem firstPickerOtherItem = thirdPickerDao.findByItemId(trashCanCollectionDayId);
            String trashCanCollectionDay = firstPickerOtherItem != null ? firstPickerOtherItem.getItemValue() : trashCanCollectionDayId;
            return String.format(ResourceUtils.getString(R.string.my_sr_details_str_format_obstruction_trash_cans), obstructionType, location3, trashCanCollectionDay);
        default:
            // Every remaining type shows the type name and the location resolved through the
            // second picker, or the raw location id if nothing is found.
            String locationId2 = obstructionRecord.getObstructionsLocation();
            item2 = secondPickerDao.findByItemId(locationId2);
            String location2 = item2 != null ? item2.getItemValue() : locationId2;
            return String.format(ResourceUtils.getString(R.string.my_sr_details_str_format_obstruction_default), obstructionType, location2);
        }
    }
}
