/*
 * Validation builder that makes scheduling required and rescheduling allowed without reading the
 * wrapper; PairFlagRuleBase sets both flags to false.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.SchedulingRequirements;
import org.dalrovio.myla311.model.photo.ValidationBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class PairFlagRule<SR extends ServiceRequest2> extends ValidationBuilder<SR> {

    @Override
    protected void populate(final SchedulingRequirements.SchedulingRequirementsBuilder builder, final RequestWrapper<SR> wrapper) {

        builder.withSchedulingRequired(true);
        builder.withReschedulingAllowed(true);

    }

}
