/*
 * Step rule that sets CCB verification to required for every request. The wrapper's state is never
 * consulted.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.CcbRequirements.CcbRequirementsBuilder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class EnabledRule<SR extends ServiceRequest2> extends StepBuilder<SR> {

    @Override
    protected void populate(CcbRequirementsBuilder builder, RequestWrapper<SR> wrapper) {
        builder.withCcbVerificationRequired(true);
    }
}
