/*
 * Sets up the illegal auto repair flow on DelegatingItemStep. It supplies an investigation hint
 * for text input and an IllegalAutoRepairDetails delegate, plus a fresh subject and an enabled
 * flag that is always true. The repository factory reuses getDelegate, so the details type fills
 * both the delegate and the step callbacks role.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.servicerequest2.IllegalAutoRepairRequest;
import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.IllegalAutoRepairDetails;
import org.dalrovio.myla311.t.m.i.requesthints.InvestigationHint;

public class IllegalAutoRepairStep extends DelegatingItemStep<IllegalAutoRepairRequest> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<IllegalAutoRepairRequest> request) {
        return new InvestigationHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemStep<IllegalAutoRepairRequest> getDelegate() {
        return new IllegalAutoRepairDetails();
    }

    @Override
    public IllegalAutoRepairRequest getSubject() {
        return new IllegalAutoRepairRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
