/*
 * Assignment listener that sets assign-to to an empty string on both submit and address choice. It
 * ignores the submitted text and the collection, and field changes do nothing.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;

public class EmptyUpdater<SR extends ServiceRequest2>
        implements InputListener<SR> {

    @Override
    public void onFieldChanged(RequestWrapper<SR> requestWrapper, String fieldName) {
        // no-op
    }

    @Override
    public void onFieldSubmitted(RequestWrapper<SR> requestWrapper, String field) {
        // The submitted field value is thrown away, so assign-to always ends up empty.
        requestWrapper.getServiceRequest().setAssignTo("");
    }

    @Override
    public void onChoiceSelected(RequestWrapper<SR> requestWrapper, AddressCollection addressCollection) {
        requestWrapper.getServiceRequest().setAssignTo("");
    }
}
