/*
 * Marks the unit number as optional while unit-number requirements are being built. The wrapped
 * request is never read, so every request handed to this step gets the same answer.
 */
package org.dalrovio.myla311.t.m.i.location;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.UnitNumberRequirements;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsProvider;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class BooleanFalseStep<SR extends ServiceRequest2> extends
        UnitNumberRequirementsProvider<SR> {
    @Override protected void configure(
            UnitNumberRequirements.UnitNumberRequirementsBuilder builder, RequestWrapper<SR> wrapper) {
            builder.setUnitNumberRequired(false);
    }
}
