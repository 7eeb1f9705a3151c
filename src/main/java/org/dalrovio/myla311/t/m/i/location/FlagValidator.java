/*
 * Derives an integer code for a request from its address validation result. Requests the wrapper
 * reports as illegal get 311 at once, as do requests with no validation response. Otherwise the
 * intersection flag picks the code.
 */
package org.dalrovio.myla311.t.m.i.location;

import org.dalrovio.myla311.model.ServiceRequestLocation;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class FlagValidator<SR extends ServiceRequest2> implements ItemMeasurer<SR> {
    // 8005 when the validated address is an intersection, 311 otherwise
    @Override public int measure(RequestWrapper<SR> wrapper, RequestData requestData) {
        if(wrapper.isIllegalServiceRequest()) {
            return 311;
        }

        ServiceRequestLocation srl = requestData
                .getAddressValidationResponseData();
        if(srl == null) {
            return 311;
        }

        String flag = srl.isIntersection();
        // The flag is a string compared case-sensitively to "true". The literal comes first, so a
        // null flag falls through to 311 instead of throwing.
        if("true".equals(flag)) {
            return 8005;
        }

        return 311;
    }
}
