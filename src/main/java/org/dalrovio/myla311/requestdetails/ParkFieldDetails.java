/*
 * Summarises a park fields/buildings request and stores or clears its item list. getItemText
 * resolves three stored codes for the first item (facility, problem and issue) through three
 * separate DAOs. It joins the formatted pieces, choosing the problem-line format from the resolved
 * facility value. applyStepSelection stores the chosen list and prepareStep nulls it.
 * onItemDeselected removes items marked inactive.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;

import java.util.Iterator;

import org.dalrovio.myla311.dao.ParkFieldsBuildingDao;
import org.dalrovio.myla311.dao.ParkFieldsBuildingDetailDao;
import org.dalrovio.myla311.dao.ParkFieldsBuildingSubdetailDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.servicerequest2.ParkFieldsBuildingRequest;
import org.dalrovio.myla311.complaints.ParkFacilityIssue;
import org.dalrovio.myla311.complaints.ParkFieldsBuildingList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model2.CodeItemWithFlag;
import org.dalrovio.myla311.model2.FlaggedIdItem;
import org.dalrovio.myla311.model2.FlaggedItem2;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class ParkFieldDetails extends ServiceStepBase<ParkFieldsBuildingRequest> {
    @Override
    protected void prepareStep(RequestWrapper<ParkFieldsBuildingRequest> request) {
        request.getServiceRequest().setParkFieldsBuildingItemList(null);
    }

    @Override
    public NavigationItem getIconStyle(RequestWrapper<ParkFieldsBuildingRequest> request) {
        return MenuRoutes.SERVICE_REQUEST_DEAD_ANIMAL_REMOVAL;
    }

    @Override
    public void onItemDeselected(ParkFieldsBuildingRequest request) {
        // Keeps items whose status is null or "Y" and removes the rest from the stored list in
        // place.
        Iterator<ParkFacilityIssue> itr = request.getParkFieldsBuildingItemList().getParkFieldsBuildingItems().iterator();

        // drop items that are explicitly marked inactive
        while (itr.hasNext()) {
            ParkFacilityIssue item = itr.next();
            String strItemActivy = item.getActiveStatus();
            if(strItemActivy != null) {
                if (!strItemActivy.equals("Y")) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * Uses only the first item in the list. Each code is replaced by its DAO display value when a
     * match exists and is otherwise kept as stored. The formatted pieces are concatenated
     * directly, with no separator added here.
     */
    @Override
    protected String getItemText(ParkFieldsBuildingRequest serviceRequestRoute) {
        ParkFieldsBuildingDao dao = new ParkFieldsBuildingDao();
        ParkFieldsBuildingDetailDao detailDao = new ParkFieldsBuildingDetailDao();
        ParkFieldsBuildingSubdetailDao subdetailDao = new ParkFieldsBuildingSubdetailDao();
        ParkFieldsBuildingList list = serviceRequestRoute.getParkFieldsBuildingItemList();
        ParkFacilityIssue item = list.getParkFieldsBuildingItems().get(0);
        String selectedItem = item.getFacilityType();

        // facility type
        FlaggedItem2 facilityItem = dao.findByItemId(selectedItem);
        if (facilityItem != null)
            selectedItem = facilityItem.getItemValue();

        // problem type
        String problemType = item.getProblemType();
        FlaggedIdItem problemItem = detailDao.findByItemId(problemType);
        if (problemItem != null)
            problemType = problemItem.getItemValue();

        // issue type
        String issueType = item.getIssueType();
        CodeItemWithFlag issueItem = subdetailDao.findByItemId(issueType);
        if (issueItem != null)
            issueType = issueItem.getItemValue();


        String text = "";
        String strResult =  ResourceUtils.getFormattedString(
                R.string.my_sr_details_str_format_park_field_facility_type, selectedItem);
        text += strResult;

        if (!StringUtils.isBlank(problemType)) {
            // The check runs on the resolved facility value, or on the raw id when the lookup
            // failed. Only an exact match selects the sports format for the problem line; every
            // other facility uses the general problem format.
            if ( selectedItem.equals("Sports Fields / Playgrounds /") ) {
                text += ResourceUtils.getFormattedString(
                        R.string.my_sr_details_str_format_park_field_sports_type, problemType);
            } else {
                text += ResourceUtils.getFormattedString(
                        R.string.my_sr_details_str_format_park_field_problem_type, problemType);
            }

        }

        // The issue line is added only when the resolved or raw issue value is non-blank, so a
        // blank problem and a blank issue leave just the facility line.
        if (!StringUtils.isBlank(issueType)) {
            text += ResourceUtils.getFormattedString(
                    R.string.my_sr_details_str_format_park_field_issue_type, issueType);
        }

        return text;
    }


    @Override
    protected void applyStepSelection(RequestWrapper<ParkFieldsBuildingRequest> request, ServiceRequestItems selected) {
        // Requires the selection to be a ParkFieldsBuildingList; any other type throws
        // ClassCastException.
        request.getServiceRequest().setParkFieldsBuildingItemList((ParkFieldsBuildingList)selected);
    }
}
