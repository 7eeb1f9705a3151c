/*
 * Sets contact-field rules for SidewalkRequest by its request type. REBATE_PROGRAM requires
 * everything. ACCESS_REQUEST requires only the names. SIMPLE_SIDEWALK requires the names only when
 * logged in and allows anonymous submission. Any other type makes populate throw
 * IllegalStateException, so a new enum constant needs its own case here.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.app.session.SessionManager;

public class ContactInfoRequirementRules2 extends AbstractRequirementsProvider<SidewalkRequest> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<SidewalkRequest> requestWrapper) {

        SidewalkRequest.RequestType stepType = requestWrapper.getServiceRequest().getType();
        // A null type makes the enum switch itself throw NullPointerException before any case
        // runs.
        switch(stepType) {
            case REBATE_PROGRAM:
                builder.setEmailRequired(true)
                        .setFirstNameRequired(true)
                        .setLastNameRequired(true)
                        .setPhoneRequired(true)
                        .setAnonymousAllowed(false);
                break;
            case ACCESS_REQUEST:
                builder.setEmailRequired(false)
                        .setFirstNameRequired(true)
                        .setLastNameRequired(true)
                        .setPhoneRequired(false)
                        .setAnonymousAllowed(false);
                break;

            case SIMPLE_SIDEWALK:
                 // The login state is read only in this branch. For example, a logged-out user
                 // gets no required fields here and may still submit anonymously.
                 boolean loggedIn = SessionManager.isLoggedIn();

                builder.setEmailRequired(false)
                        .setFirstNameRequired(loggedIn)
                        .setLastNameRequired(loggedIn)
                        .setPhoneRequired(false)
                        .setAnonymousAllowed(true);
                break;
            default:
                throw new IllegalStateException("Contact Info requirement is not set for " + stepType);

        }
    }
}
