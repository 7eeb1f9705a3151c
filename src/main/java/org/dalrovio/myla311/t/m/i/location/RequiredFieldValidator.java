/*
 * Returns an integer code for a request based on whether its validated address carries both a
 * house number and a zip code. Requests the wrapper reports as illegal get 311 without any check.
 */
package org.dalrovio.myla311.t.m.i.location;

import org.dalrovio.myla311.model.ServiceRequestLocation;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class RequiredFieldValidator<SR extends ServiceRequest2> implements ItemMeasurer<SR> {
    /**
     * Treats null, "" and the literal "0" as missing. A value of one space counts as present,
     * because nothing is trimmed.
     */
    private boolean isEmptyOrZero(String v) {
        return v == null || v.isEmpty() || v.equals("0");
    }

    // 311 when both house number and zip code are present, 8006 otherwise
    @Override public int measure(RequestWrapper<SR> wrapper, RequestData requestData) {
        if(wrapper.isIllegalServiceRequest()) {
            return 311;
        }

        ServiceRequestLocation srl = requestData
                .getAddressValidationResponseData();
        // A missing validation response yields 8006, whereas the intersection check returns 311 in
        // the same case.
        if(srl == null) {
            return 8006;
        }

        String houseNumber = srl.getSrHouseNumber();
        String zipCode = srl.getZipCode();

        if(isEmptyOrZero(houseNumber) || isEmptyOrZero(zipCode)  ) {
            return 8006;
        }
        return 311;
    }
}
