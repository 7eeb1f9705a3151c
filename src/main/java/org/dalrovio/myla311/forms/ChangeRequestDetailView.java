/*
 * Supplies the collaborators for a GeneralStreetInspectionRequest step by overriding the factory
 * hooks of ServiceStepWrapper. It uses a BssWarningHint as input handler and a
 * GeneralStreetInspectionForm as both delegate and repository. ForcedDuplicateRenderer and
 * ContactRecordDuplicateRenderer fill the duplicate hooks, and an empty request serves as the
 * subject. Every hook builds a new object per call and none reads its arguments, so the class
 * keeps no state of its own.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.ItemOptionsProvider;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.ServiceStepWrapper;
import org.dalrovio.myla311.t.m.i.requesthints.BssWarningHint;
import org.dalrovio.myla311.requestdetails.GeneralStreetInspectionForm;
import org.dalrovio.myla311.servicerequest2.GeneralStreetInspectionRequest;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.ContactRecordDuplicateRenderer;

public class ChangeRequestDetailView extends ServiceStepWrapper<GeneralStreetInspectionRequest> {
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<GeneralStreetInspectionRequest> wrapper) {
        return new BssWarningHint();
    }

    @Override
    protected StepCallbacks createRepository() {
        // Reuses getDelegate, which compiles only because ItemOptionsProvider is a StepCallbacks.
        // Each call still yields a separate form instance, not the one an earlier getDelegate call
        // returned.
        return getDelegate();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<GeneralStreetInspectionRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<GeneralStreetInspectionRequest> createMessageFormatter() {
        return new ContactRecordDuplicateRenderer();
    }

    @Override
    protected ItemOptionsProvider<GeneralStreetInspectionRequest> getDelegate() {
        return new GeneralStreetInspectionForm();
    }

    @Override
    public GeneralStreetInspectionRequest getSubject() {
        return new GeneralStreetInspectionRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
