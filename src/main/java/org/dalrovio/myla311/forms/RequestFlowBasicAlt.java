/*
 * Configures the curb-repair request flow on DelegatingItemStep. A new CurbRepairRequest is the
 * subject, CurbRepairPicker supplies the item step, and BssWarningHint handles text input.
 * createRepository returns whatever getDelegate returns, so the picker also acts as the step
 * callbacks.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.CurbRepairPicker;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.servicerequest2.CurbRepairRequest;

public class RequestFlowBasicAlt extends DelegatingItemStep<CurbRepairRequest> {
    public RequestFlowBasicAlt() {
    }

    @Override
    public CurbRepairRequest getSubject() {
        return new CurbRepairRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }


    /**
     * Each call makes a new CurbRepairPicker through getDelegate, and no instance is cached
     * between calls.
     */
    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<CurbRepairRequest> wrapper) {
        return new BssWarningHint();
    }

    @Override
    protected ItemStep<CurbRepairRequest> getDelegate() {
        return new CurbRepairPicker();
    }


}
