/*
 * Defines the barricade removal flow on DelegatingItemStep, where a BarricadeRemovalSection is the
 * delegate and also serves as the step callbacks. The description hint and a new empty request are
 * supplied here.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.BarricadeRemovalSection;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.servicerequest2.BarricadeRemovalInfo;

public class BarricadeRemovalFlow extends DelegatingItemStep<BarricadeRemovalInfo> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<BarricadeRemovalInfo> reqInfo) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        // getDelegate constructs a new section on each call, so the callbacks returned here are a
        // separate instance from any other section obtained through getDelegate.
        return getDelegate();
    }

    @Override
    protected ItemStep<BarricadeRemovalInfo> getDelegate() {
        return new BarricadeRemovalSection();
    }

    @Override
    public BarricadeRemovalInfo getSubject() {
        return new BarricadeRemovalInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
