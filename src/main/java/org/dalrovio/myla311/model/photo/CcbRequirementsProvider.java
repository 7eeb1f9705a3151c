/*
 * Supplies the CCB verification requirements for a given request wrapper.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface CcbRequirementsProvider<SR extends ServiceRequest2> {
    CcbRequirements getCcbRequirements(RequestWrapper<SR> f);
}
