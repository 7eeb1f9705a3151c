package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Default eligibility check that accepts every request; subclasses override isEligible to narrow
 * it.
 */
public class EligibilityCheckerBase<SR extends ServiceRequest2> implements EligibilityChecker<SR> {
    @Override
    public boolean isEligible(RequestWrapper<SR> requestWrapper) {
        return true;
    }
}
