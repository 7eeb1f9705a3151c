/*
 * Assignment listener whose choice handling checks three cases in order. A produce-district
 * location only sets the food-waste flag. Criminal activity assigns WPD Enforcement. Otherwise the
 * first GIS layer's assign-to value is used. Submitted text reaches assign-to only for criminal
 * activity.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import java.util.List;

import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.utils.StringUtils;

public class WpdUpdater<SR extends ServiceRequest2>
        implements InputListener<SR> {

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
        // Outside criminal activity the submitted field is ignored and assign-to keeps its value.
        if (requestWrapper.isCriminalActivity()) {
            requestWrapper.getServiceRequest().setAssignTo(field);
        }
    }

    @Override
    public void onChoiceSelected(RequestWrapper<SR> requestWrapper, AddressCollection addressCollection) {
        if (isProduceDistrict(requestWrapper)) {
            // The produce district is checked before criminal activity, and this branch leaves
            // assign-to unchanged.
            requestWrapper.setFoodWaste(true);
        } else if (requestWrapper.isCriminalActivity()) {
            requestWrapper.getServiceRequest().setAssignTo("WPD Enforcement");
            requestWrapper.setFoodWaste(false);
        } else {
            // A missing collection or an empty layer list returns early, leaving both assign-to
            // and the food-waste flag as they were.
            if (addressCollection == null) {
                return;
            }

            List<AddressEntry> entries = addressCollection.getGisLayers();
            if (StringUtils.isEmptyList(entries)) {
                return;
            }

            String value = entries.get(0).getAssignTo();
            requestWrapper.getServiceRequest().setAssignTo(value);
            requestWrapper.setFoodWaste(false);
        }
    }
}
