/*
 * Provides the tree emergency step. It stores a TreeEmergencyContainer on the EmergencyRequest,
 * removes inactive entries on deselection, and formats a one-line summary of the first emergency.
 * The summary maps the stored emergency type, tree type and location ids to display names through
 * three DAOs. When the location is the "Other Location/Object" choice, it uses the free-text other
 * location instead.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.Iterator;

import lib.support.ui.core.NavigationItem;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.TreeEmergency;
import org.dalrovio.myla311.complaints.TreeEmergencyContainer;
import org.dalrovio.myla311.dao.TreeEmergencyTypeDao;
import org.dalrovio.myla311.dao.TreeLocationDao;
import org.dalrovio.myla311.dao.TreeTypeDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.ItemTreeEmergencyRecord;
import org.dalrovio.myla311.model2.ItemTreeRecord;
import org.dalrovio.myla311.model2.SimpleItem3;
import org.dalrovio.myla311.servicerequest2.EmergencyRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;

public class TreeEmergencyDetails extends ServiceStepBase<EmergencyRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<EmergencyRequest> data) {
        return MenuRoutes.SERVICE_REQUEST_TREE_EMERGENCY;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<EmergencyRequest> data, ServiceRequestItems selection) {
        // The cast throws ClassCastException if the selection is not a TreeEmergencyContainer.
        data.getServiceRequest().setTreeEmergencyItemList((TreeEmergencyContainer) selection);
    }

    @Override
    protected void prepareStep(RequestWrapper<EmergencyRequest> data) {
        data.getServiceRequest().setTreeEmergencyItemList(null);
    }

    @Override
    public void onItemDeselected(EmergencyRequest serviceRequest) {
        // Entries with status "Y" or a null status stay; every other status is removed through the
        // iterator.
        Iterator<TreeEmergency> treeEmergencyIterator = serviceRequest.getTreeEmergencyItemList().getTreeEmergencyItems().iterator();
        while (treeEmergencyIterator.hasNext()) {
            TreeEmergency treeEmergency = treeEmergencyIterator.next();
            if (treeEmergency.getActiveStatus() != null && !treeEmergency.getActiveStatus().equals("Y")) {
                treeEmergencyIterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(EmergencyRequest serviceRequest) {
        TreeEmergencyTypeDao treeEmergencyTypeDao = new TreeEmergencyTypeDao();
        TreeTypeDao treeTypeDao = new TreeTypeDao();
        TreeLocationDao locationDao = new TreeLocationDao();

        // Only the first emergency is summarised, so the list must be non-empty.
        TreeEmergency emergency = serviceRequest.getTreeEmergencyItemList().getTreeEmergencyItems().get(0);

        String location = emergency.getLocation();
        String emergencyType = emergency.getEmergencyType();
        String treeType = emergency.getTreeType();
        String otherLocation = emergency.getOtherLocation();

        // Each lookup keeps the raw id when nothing matches, so the summary still shows a value.
        SimpleItem3 itemEmergency = treeEmergencyTypeDao.findByItemId(emergency.getEmergencyType());
        if (itemEmergency != null) {
            emergencyType = itemEmergency.getItemValue();
        }

        ItemTreeEmergencyRecord treeType1 = treeTypeDao.findByItemId(emergency.getTreeType());
        if (treeType1 != null) {
            treeType = treeType1.getItemValue();
        }

        // The "Other" choice is matched ignoring case and is not looked up, so it reaches the
        // check below unchanged.
        if (!location.equalsIgnoreCase("Other Location/Object")) {
            ItemTreeRecord locationItem = locationDao.findByItemId(location);
            if (locationItem != null) {
                location = locationItem.getItemValue();
            }
        }

        // This check also catches a looked-up display value equal to the "Other" text in any case.
        // For example, location "other location/object" prints otherLocation rather than the
        // location.
        if (location.equalsIgnoreCase("Other Location/Object")) {
            return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_emergency, emergencyType, treeType, otherLocation);
        } else {
            return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_emergency, emergencyType, treeType, location);
        }
    }
}
