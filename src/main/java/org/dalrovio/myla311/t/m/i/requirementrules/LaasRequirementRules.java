/*
 * Sets contact-field rules for TreePermitRequest requests: email, both names and phone are all
 * required, and anonymous submission is refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class LaasRequirementRules extends AbstractRequirementsProvider<TreePermitRequest> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<TreePermitRequest> requestWrapper) {
        // The wrapper is never read, so every call yields these same five flags.
        builder.setEmailRequired(true)
                .setFirstNameRequired(true)
                .setLastNameRequired(true)
                .setPhoneRequired(true)
                .setAnonymousAllowed(false);
    }
}
