/*
 * Sets the same contact-field rules for any request type. Email, both names and phone are all
 * required, and anonymous submission is refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class AlwaysRequirementRules<SR extends ServiceRequest2> extends AbstractRequirementsProvider<SR> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<SR> requestWrapper) {
        // The wrapper is never read, so these five flags are fixed for every call.
        builder.setEmailRequired(true)
                .setFirstNameRequired(true)
                .setLastNameRequired(true)
                .setPhoneRequired(true)
                .setAnonymousAllowed(false);
    }
}
