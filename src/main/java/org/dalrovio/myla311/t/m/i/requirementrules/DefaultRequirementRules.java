/*
 * Sets the rules for any request type: first name, last name and phone are required, email is
 * optional, and anonymous submission is refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class DefaultRequirementRules<SR extends ServiceRequest2> extends AbstractRequirementsProvider<SR> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<SR> requestWrapper) {
        // These are fixed values; neither the login state nor the wrapper affects them.
        builder.setEmailRequired(false)
                .setFirstNameRequired(true)
                .setLastNameRequired(true)
                .setPhoneRequired(true)
                .setAnonymousAllowed(false);
    }
}
