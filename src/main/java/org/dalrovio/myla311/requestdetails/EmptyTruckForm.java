package org.dalrovio.myla311.requestdetails;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.servicerequest2.PlaceholderRequestA;
import lib.support.ui.core.NavigationItem;

/**
 * Step with no content for the truck placeholder request. Every hook does nothing or returns null.
 */
public class EmptyTruckForm extends ServiceStepBase<PlaceholderRequestA> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<PlaceholderRequestA> wrapper) {
        return null;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<PlaceholderRequestA> requestWrapper, ServiceRequestItems serviceRequestItems) {
    }

    @Override
    protected void prepareStep(RequestWrapper<PlaceholderRequestA> requestWrapper) {
    }

    @Override
    public void removeUnselectedItems(PlaceholderRequestA request) {
    }

    @Override
    protected String formatDetailText(PlaceholderRequestA request) {
        // Null detail text, as in EmptyOperationForm. Callers must check for null.
        return null;
    }
}
