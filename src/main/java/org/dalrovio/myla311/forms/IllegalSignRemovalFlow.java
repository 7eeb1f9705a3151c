/*
 * Defines the illegal sign removal flow on ServiceStepWrapper, whose delegate is an
 * IllegalSignRemovalDetails options provider that doubles as the step callbacks. The flow adds an
 * InvestigationHint and hands out a new empty IllegalSignRemovalInfo.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemOptionsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.IllegalSignRemovalDetails;
import org.dalrovio.myla311.t.m.i.requesthints.InvestigationHint;
import org.dalrovio.myla311.servicerequest2.IllegalSignRemovalInfo;

public class IllegalSignRemovalFlow extends ServiceStepWrapper<IllegalSignRemovalInfo> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<IllegalSignRemovalInfo> reqInfo) {
        return new InvestigationHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        // getDelegate creates a new IllegalSignRemovalDetails each time, so the callbacks returned
        // here are not the same object as any other delegate obtained through getDelegate.
        return getDelegate();
    }

    @Override
    protected ItemOptionsProvider<IllegalSignRemovalInfo> getDelegate() {
        return new IllegalSignRemovalDetails();
    }

    @Override
    public IllegalSignRemovalInfo getSubject() {
        return new IllegalSignRemovalInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
