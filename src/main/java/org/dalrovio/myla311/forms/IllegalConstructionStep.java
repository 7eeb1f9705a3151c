/*
 * Sets up the illegal construction flow on DelegatingItemStep. It returns an InvestigationHint for
 * text input and makes an IllegalConstructionDetails delegate double as the step callbacks. A new
 * IllegalConstructionRequest is the subject, and the flow reports itself enabled for every
 * request.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.servicerequest2.IllegalConstructionRequest;
import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.IllegalConstructionDetails;
import org.dalrovio.myla311.t.m.i.requesthints.InvestigationHint;

public class IllegalConstructionStep extends DelegatingItemStep<IllegalConstructionRequest> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<IllegalConstructionRequest> request) {
        return new InvestigationHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemStep<IllegalConstructionRequest> getDelegate() {
        return new IllegalConstructionDetails();
    }

    @Override
    public IllegalConstructionRequest getSubject() {
        return new IllegalConstructionRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
