/*
 * Requires CCB verification only for logged-in users whose request is not marked illegal. The
 * login state is read from the static SessionManager on each call, so the result can change
 * between calls.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.CcbRequirements.CcbRequirementsBuilder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepBuilder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.app.session.SessionManager;

public class ServiceDateVisibilityRule<SR extends ServiceRequest2> extends StepBuilder<SR> {

    @Override
    protected void populate(CcbRequirementsBuilder builder, RequestWrapper<SR> wrapper) {
        boolean isLoggedIn = SessionManager.isLoggedIn();
        boolean illegal = wrapper.isIllegalServiceRequest();
        // Example: logged in with a legal request gives true; logged in with an illegal request
        // gives false; logged out gives false either way.
        boolean ccbVerificationRequired = isLoggedIn && !illegal;
        builder.withCcbVerificationRequired(ccbVerificationRequired);
    }
}
