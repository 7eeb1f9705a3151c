/*
 * A do-nothing form step for BasicRequest: it gives no navigation item and no item text, and its
 * selection, preparation and deselection hooks leave the request untouched.
 */
package org.dalrovio.myla311.requestdetails;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.servicerequest2.BasicRequest;
import lib.support.ui.core.NavigationItem;

public class EmptyOperationForm extends ServiceStepBase<BasicRequest> {

    @Override
    public NavigationItem getIconStyle(RequestWrapper<BasicRequest> wrapper) {
        // A null result means this step offers no navigation item.
        return null;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<BasicRequest> requestWrapper, ServiceRequestItems serviceRequestItems) {
    }

    @Override
    protected void prepareStep(RequestWrapper<BasicRequest> requestWrapper) {
    }

    @Override
    public void onItemDeselected(BasicRequest request) {

    }

    @Override
    protected String getItemText(BasicRequest request) {
        // No summary text is built, so every request gets null here.
        return null;
    }
}
