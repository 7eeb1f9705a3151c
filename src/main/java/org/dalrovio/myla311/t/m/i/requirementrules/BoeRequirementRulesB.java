/*
 * Sets the same flags as BoeRequirementRules, but typed for ServiceRequest: names and phone are
 * required, email is optional, and anonymous submission is refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class BoeRequirementRulesB extends AbstractRequirementsProvider<ServiceRequest> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<ServiceRequest> requestWrapper) {
        // Each setter returns the builder, so all five flags chain in one expression.
        builder.setEmailRequired(false)
                .setFirstNameRequired(true)
                .setLastNameRequired(true)
                .setPhoneRequired(true)
                .setAnonymousAllowed(false);
    }
}
