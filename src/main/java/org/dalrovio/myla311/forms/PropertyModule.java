/*
 * Configures the palm fronds down flow on DelegatingItemStep, using the PalmFrondsDetails delegate
 * as its step callbacks. It adds a warning hint, ForcedDuplicateRenderer for duplicate search,
 * WaterDuplicateRenderer as the submission step and an AfterHoursExtraInfo summary binder. The
 * class keeps no state, so every hook call yields a new instance.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.SummaryBinder;
import org.dalrovio.myla311.requestdetails.PalmFrondsDetails;
import org.dalrovio.myla311.servicerequest2.PalmFrondsDownRequest;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.WaterDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.ui.request.submit.AfterHoursExtraInfo;

/**
 * Property module (palm fronds down). Delegates to its internal PalmFrondsDetails delegate.
 */
public class PropertyModule extends DelegatingItemStep<PalmFrondsDownRequest> {

    @Override
    public PalmFrondsDownRequest getSubject() {
        return new PalmFrondsDownRequest();
    }

    /**
     * The wrapper is ignored, so the hint is the same for all requests.
     */
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<PalmFrondsDownRequest> wrapper) {
        return new BssWarningHint();
    }

    /**
     * Returns a new PalmFrondsDetails by way of getDelegate, never a cached one.
     */
    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<PalmFrondsDownRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<PalmFrondsDownRequest> createMessageFormatter() {
        return new WaterDuplicateRenderer();
    }

    /**
     * AfterHoursExtraInfo is typed to this request by the diamond and built anew per call.
     */
    @Override
    protected SummaryBinder<PalmFrondsDownRequest> createSecondaryHandler() {
        return new AfterHoursExtraInfo<>();
    }

    @Override
    protected ItemStep<PalmFrondsDownRequest> getDelegate() {
        return new PalmFrondsDetails();
    }

    /**
     * Enabled without condition.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
