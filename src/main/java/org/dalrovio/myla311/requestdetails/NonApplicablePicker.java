/*
 * Reports every request of any service type as ineligible, since isEligible returns false whatever
 * state it receives.
 */
package org.dalrovio.myla311.requestdetails;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.EligibilityCheckerBase;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class NonApplicablePicker<SR extends ServiceRequest2> extends EligibilityCheckerBase<SR> {

    @Override
    public boolean isEligible(RequestWrapper<SR> state) {
        return false;
    }

}
