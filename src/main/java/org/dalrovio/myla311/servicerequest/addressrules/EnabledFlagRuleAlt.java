/*
 * Step builder with the same effect as EnabledFlagRule: populate sets CCB verification required to
 * true on the builder, whatever the wrapper holds, so both classes give the same requirement.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.StepBuilder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.CcbRequirements;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class EnabledFlagRuleAlt<SR extends ServiceRequest2> extends StepBuilder<SR> {

    @Override
    protected void populate(final CcbRequirements.CcbRequirementsBuilder builder,
            final RequestWrapper<SR> wrapper) {
        builder.withCcbVerificationRequired(true);
    }

}
