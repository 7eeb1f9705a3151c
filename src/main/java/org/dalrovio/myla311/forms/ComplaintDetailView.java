/*
 * Configures the ParkGraffitiTrashRequest flow by overriding the factory hooks of
 * BaseServiceRequestFlow, each of which returns a newly built collaborator and ignores any wrapper
 * it is given. RequiredDescriptionSetup and CommentsMandatoryLabel handle the description, and
 * ParkGraffitiDetails the details. ForcedDuplicateRenderer with GrafittiRemovalDuplicateRenderer
 * handle duplicates, and ParkGraffitiTrashStep with ToggleFlagsStep handle the location. The same
 * hook set, differing only in the request type and a few classes, appears in the other park flows
 * of this package.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.DescriptionProvider;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.LocationProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.ExtraRequirementsSource;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.servicerequest.form.assignment.EmptyUpdater;
import org.dalrovio.myla311.t.m.i.location.ParkGraffitiTrashStep;
import org.dalrovio.myla311.t.m.i.location.ToggleFlagsStep;
import org.dalrovio.myla311.requestdetails.ParkGraffitiDetails;
import org.dalrovio.myla311.t.m.i.requesthints.ParkHint;
import org.dalrovio.myla311.t.m.i.requesthints.RequiredDescriptionSetup;
import org.dalrovio.myla311.t.m.i.requesthints.CommentsMandatoryLabel;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.GrafittiRemovalDuplicateRenderer;
import org.dalrovio.myla311.servicerequest2.ParkGraffitiTrashRequest;
import org.dalrovio.myla311.ui.MenuRoutes;

public class ComplaintDetailView extends BaseServiceRequestFlow<ParkGraffitiTrashRequest> {
    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ParkGraffitiTrashRequest> wrapper) {
        return new ParkHint();
    }

    @Override
    protected ExtraRequirementsSource<ParkGraffitiTrashRequest> createListener() {
        return new RequiredDescriptionSetup<>();
    }

    @Override
    protected DescriptionProvider createLayoutProvider() {
        return new CommentsMandatoryLabel<>();
    }

    @Override
    protected StepCallbacks<ParkGraffitiTrashRequest> createRepository() {
        return new ParkGraffitiDetails();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<ParkGraffitiTrashRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<ParkGraffitiTrashRequest> createMessageFormatter() {
        return new GrafittiRemovalDuplicateRenderer();
    }

    @Override
    protected FieldRenderer<ParkGraffitiTrashRequest> createTextRenderer() {
        return new ParkGraffitiTrashStep();
    }

    @Override
    protected LocationProvider<ParkGraffitiTrashRequest> createSelector() {
        return new ToggleFlagsStep<>();
    }

    @Override
    protected InputListener<ParkGraffitiTrashRequest> createCollectionHandler(RequestWrapper<ParkGraffitiTrashRequest> wrapper) {
        // EmptyUpdater is used as the collection handler. The wrapper argument is not passed on,
        // so the handler gets no access to the current request through this hook.
        return new EmptyUpdater<>();
    }

    @Override
    public ParkGraffitiTrashRequest getSubject() {
        // A fresh, empty request is built per call, so a caller that needs the same object must
        // keep the one returned.
        return new ParkGraffitiTrashRequest();
    }

    @Override
    public lib.support.ui.core.NavigationItem getFormat(RequestWrapper<ParkGraffitiTrashRequest> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_LOCATION_PARK;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
