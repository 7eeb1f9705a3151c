/*
 * Validation rule that requires scheduling and forbids rescheduling for every request. It ignores
 * the wrapper entirely.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.SchedulingRequirements.SchedulingRequirementsBuilder;
import org.dalrovio.myla311.model.photo.ValidationBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class AlwaysShowRule<SR extends ServiceRequest2> extends ValidationBuilder<SR> {

    @Override
    protected void populate(SchedulingRequirementsBuilder builder, RequestWrapper<SR> wrapper) {
        builder.withSchedulingRequired(true);
        // Both flags are fixed values set on each call, whatever the request type,
        // criminal-activity or illegal flags.
        builder.withReschedulingAllowed(false);
    }
}
