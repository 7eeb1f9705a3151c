/*
 * Assignment listener for assignment requests. On submit and on choice selection it sets the
 * assign-to field from the request's own assign-to value; field changes are ignored.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AssignmentRequest;
import org.dalrovio.myla311.complaints.AddressCollection;

public class CareReviewUpdater
        implements InputListener<AssignmentRequest> {

    private void refreshGroup(RequestWrapper<AssignmentRequest> requestWrapper) {
        AssignmentRequest serviceRequest = requestWrapper.getServiceRequest();
        // A wrapper that holds no request is left untouched.
        if (serviceRequest == null) {
            return;
        }

        String groupName = serviceRequest.getAssignToValue();
        serviceRequest.setAssignTo(groupName);
    }

    @Override
    public void onFieldChanged(RequestWrapper<AssignmentRequest> requestWrapper, String fieldName) {
        // no-op
    }

    @Override
    public void onFieldSubmitted(RequestWrapper<AssignmentRequest> requestWrapper, String field) {
        refreshGroup(requestWrapper);
    }

    @Override
    public void onChoiceSelected(RequestWrapper<AssignmentRequest> requestWrapper, AddressCollection addressCollection) {
        // The fixed group name is set first, then refreshGroup replaces it with whatever
        // getAssignToValue returns.
        requestWrapper.getServiceRequest().setAssignTo("Care Review Group");
        refreshGroup(requestWrapper);
    }
}
