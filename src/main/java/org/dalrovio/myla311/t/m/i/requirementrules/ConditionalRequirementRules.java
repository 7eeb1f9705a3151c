package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.app.session.SessionManager;

/**
 * Names are required only for logged in users. Anonymous submission is refused only
 * when the user is logged in and the request is not an illegal service request.
 */
public class ConditionalRequirementRules<SR extends ServiceRequest2> extends AbstractRequirementsProvider<SR> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<SR> requestWrapper) {

        // Read once so the name flags and the anonymous flag agree within one populate call.
        boolean loggedIn = SessionManager.isLoggedIn();

        builder
                .setEmailRequired(false)
                .setFirstNameRequired(loggedIn)
                .setLastNameRequired(loggedIn)
                .setPhoneRequired(false)
                .setAnonymousAllowed((!loggedIn || requestWrapper.isIllegalServiceRequest()));
    }
}
