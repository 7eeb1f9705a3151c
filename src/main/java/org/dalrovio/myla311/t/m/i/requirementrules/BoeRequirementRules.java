/*
 * Sets contact-field rules for AnimalComplaintsInfo requests: first name, last name and phone are
 * required, email is optional, and anonymous submission is refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class BoeRequirementRules extends AbstractRequirementsProvider<AnimalComplaintsInfo> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<AnimalComplaintsInfo> requestWrapper) {
        // The flags do not depend on login state or on the wrapper's contents.
        builder.setEmailRequired(false)
                .setFirstNameRequired(true)
                .setLastNameRequired(true)
                .setPhoneRequired(true)
                .setAnonymousAllowed(false);
    }
}
