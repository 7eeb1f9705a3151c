/*
 * Configures the ParkFieldsBuildingRequest flow on BaseServiceRequestFlow by returning a newly
 * built collaborator from each factory hook. ParkHint handles input, and RequiredDescriptionSetup
 * with CommentsMandatoryLabel handle the description. ParkFieldDetails serves as repository,
 * ForcedDuplicateRenderer with SignDuplicateRenderer handle duplicates, and ParkStep with
 * ToggleFlagsStep handle the location. No description handler is overridden here, so the inherited
 * one applies. The hooks keep no state and read none of their arguments.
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
import org.dalrovio.myla311.servicerequest2.ParkFieldsBuildingRequest;
import org.dalrovio.myla311.t.m.i.location.ParkStep;
import org.dalrovio.myla311.t.m.i.location.ToggleFlagsStep;
import org.dalrovio.myla311.requestdetails.ParkFieldDetails;
import org.dalrovio.myla311.t.m.i.requesthints.ParkHint;
import org.dalrovio.myla311.t.m.i.requesthints.RequiredDescriptionSetup;
import org.dalrovio.myla311.t.m.i.requesthints.CommentsMandatoryLabel;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.SignDuplicateRenderer;
import org.dalrovio.myla311.ui.MenuRoutes;

public class PermitDetailView extends BaseServiceRequestFlow<ParkFieldsBuildingRequest> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ParkFieldsBuildingRequest> wrapper) {
        // The same kind of ParkHint is returned for every wrapper, and the argument is unused.
        return new ParkHint();
    }

    @Override
    protected ExtraRequirementsSource<ParkFieldsBuildingRequest> createListener() {
        return new RequiredDescriptionSetup<>();
    }

    @Override
    protected DescriptionProvider createLayoutProvider() {
        return new CommentsMandatoryLabel<>();
    }

    @Override
    protected StepCallbacks<ParkFieldsBuildingRequest> createRepository() {
        return new ParkFieldDetails();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<ParkFieldsBuildingRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<ParkFieldsBuildingRequest> createMessageFormatter() {
        // SignDuplicateRenderer is the submission step provider for this request type, paired with
        // the ForcedDuplicateRenderer above.
        return new SignDuplicateRenderer();
    }

    @Override
    protected FieldRenderer<ParkFieldsBuildingRequest> createTextRenderer() {
        return new ParkStep();
    }

    @Override
    protected LocationProvider<ParkFieldsBuildingRequest> createSelector() {
        return new ToggleFlagsStep<>();
    }

    @Override
    protected InputListener<ParkFieldsBuildingRequest> createCollectionHandler(RequestWrapper<ParkFieldsBuildingRequest> wrapper) {
        // Returns EmptyUpdater without the wrapper, so the collection handler sees nothing of the
        // current request through this hook.
        return new EmptyUpdater<>();
    }

    @Override
    public ParkFieldsBuildingRequest getSubject() {
        // A new, empty request is built on each call.
        return new ParkFieldsBuildingRequest();
    }

    @Override
    public lib.support.ui.core.NavigationItem getFormat(RequestWrapper<ParkFieldsBuildingRequest> wrapper) {
        // The route is fixed at MenuRoutes.SERVICE_REQUEST_LOCATION_PARK for every wrapper.
        return MenuRoutes.SERVICE_REQUEST_LOCATION_PARK;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
