/*
 * Supplies the for-hire vehicle step to ServiceStepBase. prepareStep clears the request's item
 * list, and applyStepSelection stores the chosen selection there as a ForHireVehicleList.
 */
package org.dalrovio.myla311.requestdetails;

import lib.support.ui.core.NavigationItem;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.servicerequest2.ForHireVehicleRequest;
import org.dalrovio.myla311.complaints.ForHireVehicleList;
import org.dalrovio.myla311.ui.MenuRoutes;

public class BlankDetails extends ServiceStepBase<ForHireVehicleRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<ForHireVehicleRequest> data) {
        return MenuRoutes.SERVICE_REQUEST_FOR_HIRE_VEHICLE;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<ForHireVehicleRequest> data, ServiceRequestItems selection) {
        // The cast throws ClassCastException if the selection is any other ServiceRequestItems
        // type.
        data.getServiceRequest().setForHireVehicleItemList((ForHireVehicleList) selection);
    }

    @Override
    protected void prepareStep(RequestWrapper<ForHireVehicleRequest> data) {
        data.getServiceRequest().setForHireVehicleItemList(null);
    }

    @Override
    public void onItemDeselected(ForHireVehicleRequest serviceRequest) {
    }

    @Override
    protected String getItemText(ForHireVehicleRequest serviceRequest) {
        // The summary is always empty, so this step adds no item text.
        return "";
    }
}
