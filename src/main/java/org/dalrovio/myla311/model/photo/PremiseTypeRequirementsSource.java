/*
 * Supplies the premise-type requirements that apply to a given wrapped request.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface PremiseTypeRequirementsSource<SR extends ServiceRequest2> {
    PremiseTypeRequirements getPremiseTypeRequirements(RequestWrapper<SR> requestWrapper);
}
