/*
 * A do-nothing form step for SimpleRequest: it gives no navigation item and no item text, and its
 * selection, preparation and deselection hooks leave the request untouched.
 */
package org.dalrovio.myla311.requestdetails;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.servicerequest2.SimpleRequest;
import lib.support.ui.core.NavigationItem;

public class EmptyTruckForm extends ServiceStepBase<SimpleRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<SimpleRequest> wrapper) {
        // A null result means this step offers no navigation item.
        return null;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<SimpleRequest> requestWrapper, ServiceRequestItems serviceRequestItems) {
    }

    @Override
    protected void prepareStep(RequestWrapper<SimpleRequest> requestWrapper) {
    }

    @Override
    public void onItemDeselected(SimpleRequest request) {
    }

    @Override
    protected String getItemText(SimpleRequest request) {
        // No summary text is built, so every request gets null here.
        return null;
    }
}
