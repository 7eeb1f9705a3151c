/*
 * Step for inspection requests that stores the chosen items on the request as a private-property
 * inspection list and clears that list when the step is prepared. It produces empty item text and
 * does nothing on deselection, so its navigation icon and the stored list are what set it apart.
 */
package org.dalrovio.myla311.requestdetails;

import org.dalrovio.myla311.complaints.PrivatePropertyInspectionList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.servicerequest2.InspectionRequest;
import org.dalrovio.myla311.ui.MenuRoutes;

public class EmptyParkDetails extends ServiceStepBase<InspectionRequest> {

    @Override
    public lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<InspectionRequest> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_PERMIT_INSPECTION;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<InspectionRequest> wrapper, ServiceRequestItems items) {
        // The cast throws ClassCastException if the items are of any other type.
        wrapper.getServiceRequest().setPrivatePropertyInspectionItemList((PrivatePropertyInspectionList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<InspectionRequest> wrapper) {
        wrapper.getServiceRequest().setPrivatePropertyInspectionItemList(null);
    }

    @Override
    public void onItemDeselected(InspectionRequest item) {
    }

    @Override
    protected String getItemText(InspectionRequest item) {
        return "";
    }
}
