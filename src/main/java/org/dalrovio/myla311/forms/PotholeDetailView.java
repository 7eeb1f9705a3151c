/*
 * Configures the PotholeRequest step on DelegatingItemStep with a BssWarningHint input handler and
 * PotholeRepairDetails as delegate and repository. ForcedDuplicateRenderer and
 * PotholeDuplicateInfo fill the duplicate hooks, and a new empty request serves as the subject.
 * Each hook builds a new object per call, so nothing is shared between calls.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ItemStep;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.DelegatingItemStep;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.requestdetails.PotholeRepairDetails;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.PotholeDuplicateInfo;
import org.dalrovio.myla311.servicerequest2.PotholeRequest;

public class PotholeDetailView extends DelegatingItemStep<PotholeRequest> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<PotholeRequest> wrapper) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        // This works because ItemStep is a StepCallbacks. The repository is a separate
        // PotholeRepairDetails, not the same object as any delegate returned earlier.
        return getDelegate();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<PotholeRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<PotholeRequest> createMessageFormatter() {
        return new PotholeDuplicateInfo();
    }

    @Override
    protected ItemStep<PotholeRequest> getDelegate() {
        return new PotholeRepairDetails();
    }

    @Override
    public PotholeRequest getSubject() {
        return new PotholeRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
