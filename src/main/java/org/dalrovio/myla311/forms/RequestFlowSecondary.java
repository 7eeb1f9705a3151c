/*
 * Configures the bus-pad landing request flow on DelegatingItemStep, with a new BusPadLandingInfo
 * as its subject and BssWarningHint as its input handler. createRepository returns the result of
 * getDelegate, so BusPadLandingSection also serves as the repository.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.requestdetails.BusPadLandingSection;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.servicerequest2.BusPadLandingInfo;

public class RequestFlowSecondary extends DelegatingItemStep<BusPadLandingInfo> {
    public RequestFlowSecondary() {
    }

    @Override
    public BusPadLandingInfo getSubject() {
        return new BusPadLandingInfo();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<BusPadLandingInfo> wrapper) {
        return new BssWarningHint();
    }

    /**
     * Each call creates a fresh BusPadLandingSection through getDelegate, so repeated calls never
     * share one instance.
     */
    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ItemStep<BusPadLandingInfo> getDelegate() {
        return new BusPadLandingSection();
    }

}
