/*
 * Summarises a park graffiti/trash request from the first stored item and stores or clears that
 * request's item list. The problem code is resolved through the master DAO and the issue code
 * through the detail DAO, each falling back to the stored code when unmatched. The text uses a
 * one-value format when the issue is blank and a two-value format otherwise. onItemDeselected
 * removes items marked inactive.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;

import java.util.Iterator;

import org.dalrovio.myla311.dao.ParkGraffitiTrashDetailDao;
import org.dalrovio.myla311.dao.ParkGraffitiTrashMasterDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.servicerequest2.ParkGraffitiTrashRequest;
import org.dalrovio.myla311.complaints.ParkGraffitiTrashDetails;
import org.dalrovio.myla311.complaints.ParkGraffitiTrashList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model2.CodeValueWithFlag;
import org.dalrovio.myla311.model2.ItemCodeWithFlag;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class ParkGraffitiDetails extends ServiceStepBase<ParkGraffitiTrashRequest> {
    @Override
    protected void prepareStep(RequestWrapper<ParkGraffitiTrashRequest> request) {
        // Sets the graffiti/trash list to null; applyStepSelection stores the chosen list in the
        // same slot.
        request.getServiceRequest().setParkGraffitiTrashItemList(null);
    }

    @Override
    public NavigationItem getIconStyle(RequestWrapper<ParkGraffitiTrashRequest> request) {
        return MenuRoutes.SERVICE_REQUEST_PARK_GRAFFITI_TRASH;
    }



    @Override
    public void onItemDeselected(ParkGraffitiTrashRequest request) {
        // Removes items whose status is non-null and not "Y"; items with no status stay.
        Iterator<ParkGraffitiTrashDetails> itr = request.getParkGraffitiTrashItemList().getParkGraffitiTrashItems().iterator();

        // drop items that are explicitly marked inactive
        while (itr.hasNext()) {
            ParkGraffitiTrashDetails details = itr.next();
            String strActive = details.getActiveStatus();
            if (strActive != null) {
                if (!strActive.equals("Y")) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * Reads only the first item in the stored list.
     */
    @Override
    protected String getItemText(ParkGraffitiTrashRequest serviceRequestRoute) {
        ParkGraffitiTrashMasterDao dao = new ParkGraffitiTrashMasterDao();
        ParkGraffitiTrashDetailDao detailDao = new ParkGraffitiTrashDetailDao();
        ParkGraffitiTrashList list = serviceRequestRoute.getParkGraffitiTrashItemList();
        ParkGraffitiTrashDetails details = list.getParkGraffitiTrashItems().get(0);
        String problemType = details.getProblemType();

        CodeValueWithFlag problemItem = dao.findByItemId(problemType);
        if (problemItem != null)
            problemType = problemItem.getItemValue();

        String issueType = details.getIssueType();
        ItemCodeWithFlag itemCodeWithFlag = detailDao.findByItemId(issueType);
        if (itemCodeWithFlag != null)
            issueType = itemCodeWithFlag.getItemValue();

        // The blank check runs after resolution, so an unmatched but non-blank issue code still
        // selects the two-value format and prints as stored.
        if (StringUtils.isBlank(issueType)) {
            return ResourceUtils.getFormattedString(
                    R.string.my_sr_details_str_format_park_graffiti_trash, problemType);
        } else {
            return ResourceUtils.getFormattedString(
                    R.string.my_sr_details_str_format_park_graffiti_trash_issue, problemType, issueType);
        }
    }

    @Override
    protected void applyStepSelection(RequestWrapper<ParkGraffitiTrashRequest> request, ServiceRequestItems selected) {
        // Requires the selection to be a ParkGraffitiTrashList; any other type throws
        // ClassCastException.
        request.getServiceRequest().setParkGraffitiTrashItemList((ParkGraffitiTrashList) selected);
    }

}
