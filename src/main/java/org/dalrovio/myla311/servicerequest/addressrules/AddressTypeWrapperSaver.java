/*
 * Applies a schedule result to the service request. It maps the address type stored on the wrapper
 * to the CcbFound flag, then sets or clears the premise type depending on whether the request is
 * commercial. Finally it stores the schedule under the MiscWrapper argument key, where
 * MylaAddressRule reads it back.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class AddressTypeWrapperSaver<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR> {
    @Override
    public void applySchedule(RequestWrapper<SR> wrapper, ServiceSchedule schedule) {
        SR serviceRequest = wrapper.getServiceRequest();

        final String addressEntered = wrapper.getAddressType();
        // A null type, or any code other than C, R or N, leaves CcbFound unchanged; C and R both
        // give "Y" and N gives "N".
        if (addressEntered != null) {
            switch(addressEntered) {
                case "C":
                    serviceRequest.setCcbFound("Y");
                    break;

                case "R":
                    serviceRequest.setCcbFound("Y");
                    break;

                case "N":
                    serviceRequest.setCcbFound("N");
                    break;
            }
        }

        if (!wrapper.isCommercialServiceRequest()) {
            serviceRequest.setCcbPremiseType(schedule.getPremiseType());
        } else {
            // For commercial requests the premise type is cleared to null rather than taken from
            // the schedule.
            serviceRequest.setCcbPremiseType(null);
        }

        wrapper.putArgument("org.myla311.extras.MiscWrapper", schedule);
    }

    @Override
    public boolean hasSchedule() {
        return true;
    }
}
