/*
 * Assignment listener for detailed requests. Typing sets the assignee, and submitting sets
 * assign-to to the submitted text. Choosing an address sets assign-to through containerValue,
 * which checks the validated parent request's type before it looks at GIS data.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import java.util.List;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;

public class ContainerUpdater
        implements InputListener<DetailedServiceRequest> {

    /**
     * Returns WH when the validated parent request has the containers type. Otherwise it returns
     * the first GIS layer's assign-to value, or an empty string when there is no collection or its
     * layer list is null or empty.
     */
    private String containerValue(RequestWrapper<DetailedServiceRequest> wrapper, AddressCollection entries) {
        ServiceRequest2 parentRequest = wrapper.getServiceRequest().getValidatedServiceRequest();
        if (parentRequest != null) {
            // Types are compared by their string form, so any type whose string matches counts as
            // containers.
            if (parentRequest.getServiceRequestType().getAsString().equals(ServiceRequestType.CONTAINERS.getAsString())) {
                return "WH";
            }
        }

        if (entries != null) {
            List<AddressEntry> list = entries.getGisLayers();
            if (list != null && !list.isEmpty()) {
                return list.get(0).getAssignTo();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    public void onFieldChanged(RequestWrapper<DetailedServiceRequest> wrapper, String fieldName) {
        wrapper.getServiceRequest().setAssignee(fieldName);
    }

    @Override
    public void onFieldSubmitted(RequestWrapper<DetailedServiceRequest> wrapper, String field) {
        wrapper.getServiceRequest().setAssignTo(field);
    }

    @Override
    public void onChoiceSelected(RequestWrapper<DetailedServiceRequest> wrapper, AddressCollection addressCollection) {
        String value = containerValue(wrapper, addressCollection);
        wrapper.getServiceRequest().setAssignTo(value);
    }
}
