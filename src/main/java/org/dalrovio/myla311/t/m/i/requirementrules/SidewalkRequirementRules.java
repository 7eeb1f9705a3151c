/*
 * Sets contact-field rules in which only the two name fields depend on the login state, read on
 * each populate call. Email and phone are never required, and anonymous submission is always
 * refused.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.app.session.SessionManager;

public class SidewalkRequirementRules<SR extends ServiceRequest2> extends AbstractRequirementsProvider<SR> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<SR> requestWrapper) {
        // When logged out, no field is required, yet the anonymous flag stays false.
        boolean loggedIn = SessionManager.isLoggedIn();

        builder
                .setEmailRequired(false)
                .setFirstNameRequired(loggedIn)
                .setLastNameRequired(loggedIn)
                .setPhoneRequired(false)
                .setAnonymousAllowed(false);

    }
}
