/*
 * Stores and summarizes the private property violation on a request. applyStepSelection puts the
 * given list on the request and prepareStep nulls it. getItemText reads the first item and
 * resolves its property type through PrivatePropertyTypeDao. It resolves the violation type
 * through the residential or the commercial violation DAO, depending on the property type.
 * onItemDeselected leaves the list untouched.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;

import org.dalrovio.myla311.complaints.PrivatePropertyViolationItem;
import org.dalrovio.myla311.complaints.PrivatePropertyViolationList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.PriProViolationCommDao;
import org.dalrovio.myla311.dao.PriProViolationResDao;
import org.dalrovio.myla311.dao.PrivatePropertyTypeDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.DisplayItem;
import org.dalrovio.myla311.servicerequest2.PrivatePropertyViolationRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class PrivatePropertyViolationSection extends ServiceStepBase<PrivatePropertyViolationRequest> {
    @Override
    public NavigationItem getIconStyle(RequestWrapper<PrivatePropertyViolationRequest> data) {
        return MenuRoutes.SERVICE_REQUEST_PRIVATE_PROPERTY_VIOLATION;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<PrivatePropertyViolationRequest> wrapper, ServiceRequestItems items) {
        // The cast requires a PrivatePropertyViolationList; another ServiceRequestItems subtype
        // throws ClassCastException.
        PrivatePropertyViolationList list = (PrivatePropertyViolationList) items;
        wrapper.getServiceRequest().setPrivatePropertyViolationItemList(list);
    }

    @Override
    protected void prepareStep(RequestWrapper<PrivatePropertyViolationRequest> wrapper) {
        wrapper.getServiceRequest().setPrivatePropertyViolationItemList(null);
    }

    @Override
    protected String getItemText(PrivatePropertyViolationRequest serviceRequest) {
        String summary = "";
        PrivatePropertyViolationList ppvList = serviceRequest.getPrivatePropertyViolationItemList();
        // A null list, null items or an empty list all give an empty summary. Only the first item
        // is ever shown.
        if (ppvList != null && ppvList.getPrivatePropertyViolationItems() != null && !ppvList.getPrivatePropertyViolationItems().isEmpty()) {
            PrivatePropertyViolationItem ppvItem = ppvList.getPrivatePropertyViolationItems().get(0);
            String propertyType = ppvItem.getPropertyType();
            String violationType = ppvItem.getViolationType();
            PriProViolationResDao resDao = new PriProViolationResDao();
            PriProViolationCommDao commDao = new PriProViolationCommDao();
            // Only the exact string "Residential" uses the residential table; any other value,
            // including empty, goes to the commercial one. The property type must be non-null
            // here.
            String violationValue = propertyType.equals("Residential")
                    ? resDao.getItemValueById(violationType)
                    : commDao.getItemValueById(violationType);
            // The property line is skipped when the type is empty. Otherwise it shows the resolved
            // name, or the raw value when unmatched, followed by a newline.
            if (!propertyType.isEmpty()) {
                DisplayItem item = new PrivatePropertyTypeDao().findByItemId(propertyType);
                summary += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_private_property_violation_property_type,
                        item != null ? item.getItemValue() : propertyType);
                summary += "\n";
            }
            // When the lookup gives a blank value, the raw violation id is printed instead. The
            // violation line is therefore always added once an item exists.
            if (!StringUtils.isBlank(violationValue)) {
                summary += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_private_property_violation_violation_type, violationValue);
            } else {
                summary += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_private_property_violation_violation_type, violationType);
            }
        }

        return summary;
    }

    @Override
    public void onItemDeselected(PrivatePropertyViolationRequest task) {
    }

}
