package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Supplies the unit-number requirements that apply to a given wrapped request.
 */
public interface UnitNumberRequirementsSource<SR extends ServiceRequest2> {
    UnitNumberRequirements getUnitNumberRequirements(RequestWrapper<SR> requestWrapper);
}
