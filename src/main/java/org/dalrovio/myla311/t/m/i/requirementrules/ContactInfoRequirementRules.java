/*
 * Sets contact-field rules for NuisanceBarkingDogsRequest requests: first name, last name and
 * phone are required, email is optional, and anonymous submission is refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class ContactInfoRequirementRules extends AbstractRequirementsProvider<NuisanceBarkingDogsRequest> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<NuisanceBarkingDogsRequest> requestWrapper) {
        // These flags never change, whatever the login state or the wrapper holds.
        builder.setEmailRequired(false)
                .setFirstNameRequired(true)
                .setLastNameRequired(true)
                .setPhoneRequired(true)
                .setAnonymousAllowed(false);
    }
}
