/*
 * Configures the obstruction investigation flow by overriding BaseServiceRequestFlow factory hooks
 * for the request, input hint, step callbacks, duplicate search and submission step. The class has
 * no state, and each hook builds a new object per call.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.requestdetails.ObstructionDetails;
import org.dalrovio.myla311.servicerequest2.ObstructionsRequest;
import org.dalrovio.myla311.sr.duplicate.ui.BulkyItemDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.InvestigationHint;

/**
 * Log module (obstruction investigation).
 */
public class LogModule extends BaseServiceRequestFlow<ObstructionsRequest> {

    @Override
    public ObstructionsRequest getSubject() {
        return new ObstructionsRequest();
    }

    /**
     * The wrapper is not consulted when choosing the hint.
     */
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ObstructionsRequest> wrapper) {
        return new InvestigationHint();
    }

    @Override
    protected StepCallbacks<ObstructionsRequest> createRepository() {
        return new ObstructionDetails();
    }

    /**
     * ForcedDuplicateRenderer is the duplicate search provider. The submission step below uses
     * BulkyItemDuplicateRenderer for this obstruction request type.
     */
    @Override
    protected DuplicateSearchRequirementsProvider<ObstructionsRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<ObstructionsRequest> createMessageFormatter() {
        return new BulkyItemDuplicateRenderer();
    }

    /**
     * Unconditionally enabled; nothing about the request or the module's state is checked.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
