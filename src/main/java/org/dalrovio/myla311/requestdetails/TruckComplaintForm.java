/*
 * Maintains and summarises the franchise truck complaint list on a TruckComplaintRequest.
 * applyStepSelection stores the list and prepareStep clears it to null. onItemDeselected drops
 * items whose status is set and not "Y". getItemText reads the first detail into two or three
 * newline-separated lines: complaint type, franchisee name, and a company name for the
 * non-franchisee case. Ids are resolved through two DAOs, and the raw id is kept when a lookup
 * misses.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.dalrovio.myla311.complaints.FranchiseTruckComplaintList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.TruckComplaintDetail;
import org.dalrovio.myla311.dao.TruckComplaintFranchiseNameDao;
import org.dalrovio.myla311.dao.TruckComplaintTypeDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.OtherRequiredFlagItem;
import org.dalrovio.myla311.model2.PlainItem2;
import org.dalrovio.myla311.servicerequest2.TruckComplaintRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import lib.support.ui.core.NavigationItem;

public class TruckComplaintForm extends ServiceStepBase<TruckComplaintRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<TruckComplaintRequest> wrapper) {
        // The truck complaint route is returned for every wrapper.
        return MenuRoutes.SERVICE_REQUEST_TRUCK_COMPLAINT;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<TruckComplaintRequest> requestWrapper, ServiceRequestItems serviceRequestItems) {
        // The items must be a FranchiseTruckComplaintList, or the cast throws ClassCastException.
        requestWrapper.getServiceRequest().setTruckComplaintItemList((FranchiseTruckComplaintList) serviceRequestItems);
    }

    @Override
    protected void prepareStep(RequestWrapper<TruckComplaintRequest> requestWrapper) {
        requestWrapper.getServiceRequest().setTruckComplaintItemList(null);
    }

    @Override
    public void onItemDeselected(TruckComplaintRequest request) {
        // Null or "Y" statuses stay, and anything else is removed in place.
        Iterator<TruckComplaintDetail> iterator = request.getTruckComplaintItemList().getTruckComplaintItems().iterator();
        while (iterator.hasNext()) {
            TruckComplaintDetail details = iterator.next();
            String flag = details.getActiveStatus();
            if (flag != null && !flag.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(TruckComplaintRequest request) {
        final TruckComplaintTypeDao typeDao = new TruckComplaintTypeDao();
        final TruckComplaintFranchiseNameDao franchiseDao = new TruckComplaintFranchiseNameDao();
        ArrayList<TruckComplaintDetail> items = request.getTruckComplaintItemList().getTruckComplaintItems();
        // Unlike the other forms, an empty item list gives an empty summary instead of reaching
        // get(0).
        if (StringUtils.isEmptyList(items)) {
            return "";
        }
        TruckComplaintDetail details = items.get(0);
        StringBuilder stringBuilder = new StringBuilder();

        String complaintType = details.getTruckComplaintType();
        // A miss leaves the raw type id in the first line.
        PlainItem2 plainItem = typeDao.findByItemId(complaintType);
        if (plainItem != null)
            complaintType = plainItem.getItemValue();

        stringBuilder.append(ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_truck_complaints_type, complaintType));


        // The raw id is kept apart from the display name because the company-name check below
        // compares the id, not the looked-up value.
        String selectedComplaintType = details.getFranchiseeName();
        String franchiseeName = selectedComplaintType;
        // On a hit, the display value replaces the id in the second line only.
        OtherRequiredFlagItem otherRequiredFlagItem = franchiseDao.findByItemId(selectedComplaintType);
        if (otherRequiredFlagItem != null) {
            franchiseeName = otherRequiredFlagItem.getItemValue();
        }

        stringBuilder.append('\n');
        stringBuilder.append(ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_truck_complaints_franchisee_name, franchiseeName));
        // the company name is only shown for the raw non-franchisee id
        if (selectedComplaintType.equalsIgnoreCase("Non-Franchisee")) {
            stringBuilder.append('\n');
            // The company name is inserted as stored, with no DAO lookup.
            stringBuilder.append(ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_truck_complaints_company_name, details.getCompanyName()));
        }

        // The result has two lines, or three when the non-franchisee id matched.
        return stringBuilder.toString();
    }
}
