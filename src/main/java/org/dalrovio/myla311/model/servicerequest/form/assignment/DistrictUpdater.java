/*
 * Assignment listener that splits on request type when an address is chosen. Bulky-item requests
 * only get the food-waste flag, taken from the stored location. Every other type gets assign-to
 * from the first GIS layer's name. A submitted field is copied into assign-to, and field changes
 * are ignored.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import java.util.List;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;

public class DistrictUpdater<SR extends ServiceRequest2>
        implements InputListener<SR> {

    /**
     * True only when the location data under the LocationWrapper argument names the produce
     * district; no stored location gives false. When location data exists, its validation response
     * and produce name must be present.
     */
    private boolean isProduceDistrict(RequestWrapper<SR> requestWrapper) {
        RequestData requestData = (RequestData) requestWrapper.getArgument("org.myla311.extras.LocationWrapper");
        if (requestData != null) {
            return requestData.getAddressValidationResponseData().getProduceName().equals("Produce District");
        } else {
            return false;
        }
    }

    @Override
    public void onFieldChanged(RequestWrapper<SR> requestWrapper, String fieldName) {
        // no-op
    }

    @Override
    public void onFieldSubmitted(RequestWrapper<SR> requestWrapper, String field) {
        requestWrapper.getServiceRequest().setAssignTo(field);
    }

    @Override
    public void onChoiceSelected(RequestWrapper<SR> requestWrapper, AddressCollection addressCollection) {
        if (requestWrapper.getServiceRequestType().getType().equals(ServiceRequestType.BULKY_ITEMS)) {
            if (isProduceDistrict(requestWrapper)) {
                requestWrapper.setFoodWaste(true);
            } else {
                requestWrapper.setFoodWaste(false);
            }
        } else {
            // Starts as an empty string, so a missing collection or an empty layer list clears
            // assign-to.
            String assignmentValue = "";
            if (addressCollection != null) {
                List<AddressEntry> entries = addressCollection.getGisLayers();
                if (entries != null && !entries.isEmpty()) {
                    // The first layer's name, not its assign-to value, becomes the assignment.
                    assignmentValue = entries.get(0).getName();
                }
            }

            requestWrapper.getServiceRequest().setAssignTo(assignmentValue);
        }
    }

}
