/*
 * Sets contact-field rules for AnimalLooseInfo requests: first name, last name and phone are
 * required, email is optional, and anonymous submission is refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class ContactRequirementRulesC extends AbstractRequirementsProvider<AnimalLooseInfo> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<AnimalLooseInfo> requestWrapper) {
        // The wrapper is never read, so the result is the same on every call.
        builder.setEmailRequired(false)
                .setFirstNameRequired(true)
                .setLastNameRequired(true)
                .setPhoneRequired(true)
                .setAnonymousAllowed(false);
    }
}
