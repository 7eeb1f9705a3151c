/*
 * Eligibility rule for any request type that never rejects: isEligible ignores the wrapped
 * request, so the step it guards is always offered.
 */
package org.dalrovio.myla311.requestdetails;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.EligibilityCheckerBase;
import org.dalrovio.myla311.model.photo.RequestWrapper;

/**
 * Eligibility check that accepts every request.
 */
public class AlwaysValidDetails<SR extends ServiceRequest2> extends EligibilityCheckerBase<SR> {

    public AlwaysValidDetails() {
    }

    @Override
    public boolean isEligible(RequestWrapper<SR> o) {
        return true;
    }
}
