package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.BusPadLandingSection;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.servicerequest2.BusPadLandingInfo;

/**
 * Flow for BusPadLandingInfo, built on DelegatingItemStep.
 */
public class RequestFlowSecondary extends DelegatingItemStep<BusPadLandingInfo> {
    public RequestFlowSecondary() {
    }

    @Override
    public BusPadLandingInfo createRequest() {
        return new BusPadLandingInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<BusPadLandingInfo> wrapper) {
        // The wrapper is not read, so every request gets the same hint.
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createStepCallbacks() {
        // Callbacks come from getStepDelegate. Each call builds a new BusPadLandingSection, so the
        // callbacks and the delegate are separate objects.
        return getStepDelegate();
    }

    @Override
    protected ItemStep<BusPadLandingInfo> getStepDelegate() {
        return new BusPadLandingSection();
    }

}
