/*
 * Step for park-homelessness requests that stores a ParkHomelessnessList on the request, clears it
 * in prepareStep, and shows the first entry's problem type, resolved through ParkHomelessnessDao,
 * as formatted text. On deselection, entries whose status is set to anything but "Y" are removed
 * from the list.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.Iterator;

import org.dalrovio.myla311.complaints.ParkHomelessnessList;
import org.dalrovio.myla311.complaints.ParkProblemDetails;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.ParkHomelessnessDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.ItemOptionWithFlag;
import org.dalrovio.myla311.servicerequest2.ParkHomelessnessRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;

public class ParkHomelessnessDetails extends ServiceStepBase<ParkHomelessnessRequest> {

    @Override
    public lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<ParkHomelessnessRequest> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_PARK_HOMELESSNESS;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<ParkHomelessnessRequest> wrapper, ServiceRequestItems items) {
        // The cast requires the items to be a ParkHomelessnessList.
        wrapper.getServiceRequest().setParkHomelessnessItemList((ParkHomelessnessList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<ParkHomelessnessRequest> wrapper) {
        wrapper.getServiceRequest().setParkHomelessnessItemList(null);
    }

    @Override
    public void onItemDeselected(ParkHomelessnessRequest item) {
        // Removing through the iterator avoids a ConcurrentModificationException during the walk;
        // entries with a null status are kept.
        Iterator<ParkProblemDetails> iterator = item.getParkHomelessnessItemList().getParkHomelessnessItems().iterator();

        while (iterator.hasNext()) {
            String status = iterator.next().getActiveStatus();

            if (status != null && !status.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(ParkHomelessnessRequest item) {
        ParkHomelessnessDao parkHomelessnessDao = new ParkHomelessnessDao();
        // Only the first entry is shown, and get(0) throws on an empty list.
        String problemId = item.getParkHomelessnessItemList().getParkHomelessnessItems().get(0).getProblemType();
        ItemOptionWithFlag description = parkHomelessnessDao.findByItemId(problemId);

        // An unknown problem id is shown raw instead of a description.
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_park_homelessness,
                description != null ? description.getItemValue() : problemId);
    }
}
