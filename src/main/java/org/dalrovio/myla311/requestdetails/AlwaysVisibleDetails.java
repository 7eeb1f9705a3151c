/*
 * Eligibility checker that accepts every request wrapper without inspecting it, so any step it
 * guards is always shown.
 */
package org.dalrovio.myla311.requestdetails;

import org.dalrovio.myla311.model.photo.EligibilityCheckerBase;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class AlwaysVisibleDetails<SR extends ServiceRequest2> extends EligibilityCheckerBase<SR> {

    @Override
    public boolean isEligible(RequestWrapper<SR> wrapper) {
        return true;
    }
}
