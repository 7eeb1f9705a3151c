/*
 * Configures the GraffitiRequest flow on BaseServiceRequestFlow with GraffitiForm as repository,
 * ForcedDuplicateRenderer and AddressDuplicateRenderer for duplicates, and GraffitiUpdater as
 * collection handler. The input handler, description and location hooks are not overridden, so the
 * inherited ones apply.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.servicerequest.form.assignment.GraffitiUpdater;
import org.dalrovio.myla311.requestdetails.GraffitiForm;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.AddressDuplicateRenderer;
import org.dalrovio.myla311.servicerequest2.GraffitiRequest;

public class ReportDetailView extends BaseServiceRequestFlow<GraffitiRequest> {
    @Override
    protected StepCallbacks<GraffitiRequest> createRepository() {
        return new GraffitiForm();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<GraffitiRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<GraffitiRequest> createMessageFormatter() {
        return new AddressDuplicateRenderer();
    }

    @Override
    protected InputListener<GraffitiRequest> createCollectionHandler(RequestWrapper<GraffitiRequest> wrapper) {
        // Unlike the EmptyUpdater used by the park flows, this updater is given a reference to
        // this flow instance. The wrapper itself is not passed to it.
        return new GraffitiUpdater(this);
    }

    @Override
    public GraffitiRequest getSubject() {
        // A new empty request is built per call.
        return new GraffitiRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
