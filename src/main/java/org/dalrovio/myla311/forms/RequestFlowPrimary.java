/*
 * Configures the tree-obstruction request flow on ServiceStepWrapper. Besides the subject, the
 * input hint and duplicate handling, it supplies a TreePermitsSelector edit flow that is built
 * with this flow object, and AfterHoursExtraInfo for the summary. createRepository forwards to
 * getDelegate, so TreeObstructionDetails also serves as the repository. None of the overrides
 * store state.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.ItemOptionsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.SummaryBinder;
import org.dalrovio.myla311.t.m.i.selector.TreePermitsSelector;
import org.dalrovio.myla311.requestdetails.TreeObstructionDetails;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.TreeObstructionDuplicateInfo;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.ui.request.submit.AfterHoursExtraInfo;
import org.dalrovio.myla311.servicerequest2.TreeObstructionRequest;

public class RequestFlowPrimary extends ServiceStepWrapper<TreeObstructionRequest> {
    public RequestFlowPrimary() {
    }

    @Override
    public TreeObstructionRequest getSubject() {
        return new TreeObstructionRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * The selector is constructed with this flow as its argument, which ties it to this instance,
     * and a new selector is made on every call.
     */
    @Override
    protected ActionDispatcher<TreeObstructionRequest> createEditFlow() {
        return new TreePermitsSelector<>(this);
    }

    @Override
    protected SummaryBinder<TreeObstructionRequest> createSecondaryHandler() {
        return new AfterHoursExtraInfo<>();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<TreeObstructionRequest> wrapper) {
        return new BssWarningHint();
    }

    /**
     * Because this forwards to getDelegate, the repository and the delegate are both
     * TreeObstructionDetails, but each call produces a separate object.
     */
    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<TreeObstructionRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<TreeObstructionRequest> createMessageFormatter() {
        return new TreeObstructionDuplicateInfo();
    }

    @Override
    protected ItemOptionsProvider<TreeObstructionRequest> getDelegate() {
        return new TreeObstructionDetails();
    }
}
