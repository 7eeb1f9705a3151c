/*
 * Wires a ServiceStepWrapper for StreetTreeViolationsInfo. getDelegate yields a
 * StreetTreeViolationDetails, typed as ItemOptionsProvider rather than the ItemStep of the
 * DelegatingItemStep flows, and createRepository returns it as the step callbacks. BssWarningHint
 * handles text input, and the flow is enabled.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemOptionsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.requestdetails.StreetTreeViolationDetails;
import org.dalrovio.myla311.servicerequest2.StreetTreeViolationsInfo;

public class ListRecordProvider extends ServiceStepWrapper<StreetTreeViolationsInfo> {
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<StreetTreeViolationsInfo> record) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemOptionsProvider<StreetTreeViolationsInfo> getDelegate() {
        return new StreetTreeViolationDetails();
    }

    @Override
    public StreetTreeViolationsInfo getSubject() {
        return new StreetTreeViolationsInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
