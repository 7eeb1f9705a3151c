/*
 * Sets contact-field rules for ContainerRequest requests: email, both names and phone are all
 * required, and anonymous submission is refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class BosRequirementRules extends AbstractRequirementsProvider<ContainerRequest> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<ContainerRequest> requestWrapper) {

        // All five flags are set on every call, so none is left at whatever value the builder
        // starts with.
        builder
                .setEmailRequired(true)
                .setFirstNameRequired(true)
                .setLastNameRequired(true)
                .setPhoneRequired(true)
                .setAnonymousAllowed(false);
    }
}
