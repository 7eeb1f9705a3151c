/*
 * Defines the illegal vending flow on DelegatingItemStep, with an IllegalVendingSection delegate
 * that also serves as the step callbacks. It supplies a NonCompliantVendingHint and a new empty
 * IllegalVendingRequest.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.IllegalVendingSection;
import org.dalrovio.myla311.t.m.i.requesthints.NonCompliantVendingHint;
import org.dalrovio.myla311.servicerequest2.IllegalVendingRequest;

public class IllegalVendingFlow extends DelegatingItemStep<IllegalVendingRequest> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<IllegalVendingRequest> reqInfo) {
        return new NonCompliantVendingHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        // Each getDelegate call builds a new section, so these callbacks are a separate instance
        // from any other delegate obtained through getDelegate.
        return getDelegate();
    }

    @Override
    protected ItemStep<IllegalVendingRequest> getDelegate() {
        return new IllegalVendingSection();
    }

    @Override
    public IllegalVendingRequest getSubject() {
        return new IllegalVendingRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
