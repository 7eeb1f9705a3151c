/*
 * Sets contact-field rules for WasteAssessmentRequest requests: email, both names and phone are
 * all required, and anonymous submission is refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.WasteAssessmentRequest;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class OtherRequirementRules extends AbstractRequirementsProvider<WasteAssessmentRequest> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<WasteAssessmentRequest> requestWrapper) {
        // The flags are constant and do not consult the login state or the wrapper.
        builder.setEmailRequired(true)
                .setFirstNameRequired(true)
                .setLastNameRequired(true)
                .setPhoneRequired(true)
                .setAnonymousAllowed(false);
    }
}
