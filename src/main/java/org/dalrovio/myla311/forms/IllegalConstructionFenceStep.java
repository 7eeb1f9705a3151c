/*
 * Sets up the illegal construction fence flow on DelegatingItemStep with the same shape as the
 * other delegating steps in this package: an InvestigationHint input binder and an
 * IllegalFenceDetails delegate that also serves as the repository. It adds a new subject per call
 * and an enabled flag that is always true.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.servicerequest2.IllegalConstructionFenceRequest;
import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.IllegalFenceDetails;
import org.dalrovio.myla311.t.m.i.requesthints.InvestigationHint;

public class IllegalConstructionFenceStep extends DelegatingItemStep<IllegalConstructionFenceRequest> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<IllegalConstructionFenceRequest> request) {
        return new InvestigationHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemStep<IllegalConstructionFenceRequest> getDelegate() {
        return new IllegalFenceDetails();
    }

    @Override
    public IllegalConstructionFenceRequest getSubject() {
        return new IllegalConstructionFenceRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
