/*
 * Validation builder that turns off both the scheduling requirement and rescheduling, chaining the
 * two setters, and ignores the wrapper; it is the opposite of PairFlagRule.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.SchedulingRequirements;
import org.dalrovio.myla311.model.photo.ValidationBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class PairFlagRuleBase<SR extends ServiceRequest2> extends ValidationBuilder<SR> {

    @Override
    protected void populate(final SchedulingRequirements.SchedulingRequirementsBuilder builder, final RequestWrapper<SR> wrapper) {

        builder.withSchedulingRequired(false).withReschedulingAllowed(false);

    }
}
