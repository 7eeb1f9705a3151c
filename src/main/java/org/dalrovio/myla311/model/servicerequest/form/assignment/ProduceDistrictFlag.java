/*
 * Listener that only changes the food-waste flag. On address choice the flag is set from whether
 * the stored location names the produce district. Submit and field change do nothing, and
 * assign-to is never written.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;

public class ProduceDistrictFlag<SR extends ServiceRequest2>
        implements InputListener<SR> {

    /**
     * Location data comes from the LocationWrapper argument. When it is absent the answer is
     * false, which clears the flag on choice.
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
    }

    @Override
    public void onChoiceSelected(RequestWrapper<SR> requestWrapper, AddressCollection addressCollection) {
        if (isProduceDistrict(requestWrapper)) {
            requestWrapper.setFoodWaste(true);
        } else {
            requestWrapper.setFoodWaste(false);
        }
    }
}
