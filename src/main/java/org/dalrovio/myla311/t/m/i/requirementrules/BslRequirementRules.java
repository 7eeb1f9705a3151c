/*
 * Sets contact-field rules that depend on the login state, which is read at each populate call.
 * Email and phone are never required, and the wrapper is not consulted.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.app.session.SessionManager;

/**
 * Names are required only for logged in users; anonymous submission is always allowed.
 */
public class BslRequirementRules<SR extends ServiceRequest2> extends AbstractRequirementsProvider<SR> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<SR> requestWrapper) {
        // For example, a logged-out user gets both name flags false with anonymous allowed;
        // logging in flips only the two name flags to true.
        boolean loggedIn = SessionManager.isLoggedIn();

        builder
                .setEmailRequired(false)
                .setFirstNameRequired(loggedIn)
                .setLastNameRequired(loggedIn)
                .setPhoneRequired(false)
                .setAnonymousAllowed(true);

    }
}
