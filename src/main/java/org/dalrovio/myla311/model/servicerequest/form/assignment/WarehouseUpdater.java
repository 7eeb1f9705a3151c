/*
 * Assignment listener that sets assign-to to WH on address choice and to the submitted text on
 * submit. Field changes are ignored, and the address collection is never read.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;

public class WarehouseUpdater<SR extends ServiceRequest2>
        implements InputListener<SR> {

    @Override
    public void onFieldChanged(RequestWrapper<SR> requestWrapper, String fieldName) {
        // no-op
    }

    @Override
    public void onFieldSubmitted(RequestWrapper<SR> requestWrapper, String field) {
        // A later submit replaces the WH set on address choice.
        requestWrapper.getServiceRequest().setAssignTo(field);
    }

    @Override
    public void onChoiceSelected(RequestWrapper<SR> requestWrapper, AddressCollection addressCollection) {
        requestWrapper.getServiceRequest().setAssignTo("WH");
    }
}
