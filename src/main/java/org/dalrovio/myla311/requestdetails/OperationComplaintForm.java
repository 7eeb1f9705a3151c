/*
 * Maintains and summarises the franchise operations complaint list on an
 * OperationComplaintRequest. applyStepSelection stores the list and prepareStep clears it to null.
 * onItemDeselected drops items whose status is set and not "Y". getItemText reads the first detail
 * and resolves its complaint type and franchise ids through two DAOs, keeping a raw id when a
 * lookup misses. It then chooses a format with or without the franchise name.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import java.util.Iterator;

import org.dalrovio.myla311.complaints.FranchiseOperationsComplaintList;
import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.OperationComplaintFranchiseDao;
import org.dalrovio.myla311.dao.OperationComplaintTypeDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.IdItem2;
import org.dalrovio.myla311.model2.ItemOption2;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import lib.support.ui.core.NavigationItem;

public class OperationComplaintForm extends ServiceStepBase<OperationComplaintRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<OperationComplaintRequest> wrapper) {
        // The operation complaint route is returned for every wrapper.
        return MenuRoutes.SERVICE_REQUEST_OPERATION_COMPLAINT;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<OperationComplaintRequest> requestWrapper, ServiceRequestItems serviceRequestItems) {
        // The items must be a FranchiseOperationsComplaintList, or the cast throws
        // ClassCastException.
        requestWrapper.getServiceRequest().setOperationComplaintItemList((FranchiseOperationsComplaintList) serviceRequestItems);
    }

    @Override
    protected void prepareStep(RequestWrapper<OperationComplaintRequest> requestWrapper) {
        requestWrapper.getServiceRequest().setOperationComplaintItemList(null);
    }

    @Override
    public void onItemDeselected(OperationComplaintRequest request) {
        // Null or "Y" statuses stay, and anything else is removed in place.
        Iterator<FranchiseeComplaintDetail> iterator = request.getOperationComplaintItemList().getOperationComplaintItemItems().iterator();
        while (iterator.hasNext()) {
            FranchiseeComplaintDetail details = iterator.next();
            String flag = details.getActiveStatus();
            if (flag != null && !flag.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(OperationComplaintRequest request) {
        final OperationComplaintTypeDao typeDao = new OperationComplaintTypeDao();
        final OperationComplaintFranchiseDao franchiseDao = new OperationComplaintFranchiseDao();
        // Only the first detail is summarised; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        FranchiseeComplaintDetail franchiseeComplaintDetail = request.getOperationComplaintItemList().getOperationComplaintItemItems().get(0);

        String complaintType = franchiseeComplaintDetail.getOperationComplaintType();
        String franchiseName = franchiseeComplaintDetail.getFranchiseName();
        // A miss leaves the raw type id in the text.
        ItemOption2 type = typeDao.findByItemId(complaintType);
        if (type != null)
            complaintType = type.getItemValue();

        IdItem2 franchise = franchiseDao.findByItemId(franchiseName);
        if (franchise != null) {
            franchiseName = franchise.getItemValue();
        }
        // A blank franchise name selects the one-argument format. For example, a resolved type
        // with no franchise prints only the type, while a franchise id that resolves prints both
        // values.
        if (StringUtils.isBlank(franchiseName))
            return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_operation_complaint, complaintType);
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_operation_complaint_franchise, complaintType, franchiseName);
    }
}
