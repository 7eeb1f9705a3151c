/*
 * Configures the overgrown vegetation flow on DelegatingItemStep, using the
 * OvergrownVegetationDetails delegate as its step callbacks. It adds a warning hint,
 * ForcedDuplicateRenderer for duplicate search and VehicleDuplicateRenderer as the submission
 * step. The class holds no fields, so every hook yields a new object per call.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.requestdetails.OvergrownVegetationDetails;
import org.dalrovio.myla311.servicerequest2.OvergrownVegetationRequest;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.VehicleDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;

/**
 * Option module (overgrown vegetation details). Delegates to its internal OvergrownVegetationDetails step.
 */
public class OptionModule extends DelegatingItemStep<OvergrownVegetationRequest> {

    @Override
    public OvergrownVegetationRequest getSubject() {
        return new OvergrownVegetationRequest();
    }

    /**
     * The wrapper is ignored when choosing the hint.
     */
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<OvergrownVegetationRequest> wrapper) {
        return new BssWarningHint();
    }

    /**
     * Returns whatever getDelegate builds. Because getDelegate constructs a new object each time,
     * this repository is a separate instance from any delegate obtained by another call.
     */
    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<OvergrownVegetationRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<OvergrownVegetationRequest> createMessageFormatter() {
        return new VehicleDuplicateRenderer();
    }

    /**
     * No caching takes place: each call returns a new details step.
     */
    @Override
    protected ItemStep<OvergrownVegetationRequest> getDelegate() {
        return new OvergrownVegetationDetails();
    }

    /**
     * Enabled unconditionally.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
