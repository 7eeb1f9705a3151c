/*
 * Decides whether a wrapped service request is eligible.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface EligibilityChecker<SR extends ServiceRequest2> {
    boolean isEligible(RequestWrapper<SR> requestWrapper);
}
