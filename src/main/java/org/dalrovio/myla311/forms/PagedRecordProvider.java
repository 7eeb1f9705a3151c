/*
 * Configures a BaseServiceRequestFlow for EmergencyRequest with TreeEmergencyDetails as step
 * callbacks, BssWarningHint for text input and DefaultExtraInfo as the summary binder.
 * ForcedDuplicateRenderer and EmergencyDuplicateInfo handle duplicates. Each hook returns a new
 * object per call, and the flow reports itself as enabled.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.SummaryBinder;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.EmergencyDuplicateInfo;
import org.dalrovio.myla311.ui.request.submit.DefaultExtraInfo;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.requestdetails.TreeEmergencyDetails;
import org.dalrovio.myla311.servicerequest2.EmergencyRequest;

public class PagedRecordProvider extends BaseServiceRequestFlow<EmergencyRequest> {
    @Override
    public EmergencyRequest getSubject() {
        return new EmergencyRequest();
    }

    @Override
    protected SummaryBinder<EmergencyRequest> createSecondaryHandler() {
        return new DefaultExtraInfo<>();
    }

    @Override
    protected StepCallbacks<EmergencyRequest> createRepository() {
        return new TreeEmergencyDetails();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<EmergencyRequest> createStateManager() {
        // Paired with EmergencyDuplicateInfo below; the state manager and the message
        // formatter together drive the duplicate step.
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<EmergencyRequest> createMessageFormatter() {
        return new EmergencyDuplicateInfo();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<EmergencyRequest> record) {
        return new BssWarningHint();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
