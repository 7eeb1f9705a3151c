/*
 * Configures the ParkTreesAnimalsRequest flow on BaseServiceRequestFlow, with each factory hook
 * returning a newly built collaborator. ParkHint handles input, and RequiredDescriptionSetup with
 * CommentsMandatoryLabel handle the description. ParkTreesAnimalsDetails serves as repository,
 * ForcedDuplicateRenderer with ParkingDuplicateRenderer handle duplicates, ParkTreesAnimalsStep
 * with ToggleFlagsStep handle the location, and DogOffLeashConfirmRules is the description
 * handler. The hooks keep no state and ignore any wrapper passed in.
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
import org.dalrovio.myla311.model.photo.ItemStepValidator;
import org.dalrovio.myla311.model.servicerequest.form.assignment.EmptyUpdater;
import org.dalrovio.myla311.t.m.i.location.ParkTreesAnimalsStep;
import org.dalrovio.myla311.t.m.i.location.ToggleFlagsStep;
import org.dalrovio.myla311.requestdetails.ParkTreesAnimalsDetails;
import org.dalrovio.myla311.t.m.i.requesthints.ParkHint;
import org.dalrovio.myla311.t.m.i.requesthints.RequiredDescriptionSetup;
import org.dalrovio.myla311.t.m.i.requesthints.CommentsMandatoryLabel;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.ParkingDuplicateRenderer;
import org.dalrovio.myla311.ui.request.submit.DogOffLeashConfirmRules;
import org.dalrovio.myla311.servicerequest2.ParkTreesAnimalsRequest;
import org.dalrovio.myla311.ui.MenuRoutes;

public class StreetlightDetailView extends BaseServiceRequestFlow<ParkTreesAnimalsRequest> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ParkTreesAnimalsRequest> wrapper) {
        // Every wrapper gets the same kind of ParkHint, and the argument is not read.
        return new ParkHint();
    }

    @Override
    protected ExtraRequirementsSource<ParkTreesAnimalsRequest> createListener() {
        return new RequiredDescriptionSetup<>();
    }

    @Override
    protected DescriptionProvider createLayoutProvider() {
        return new CommentsMandatoryLabel<>();
    }

    @Override
    protected StepCallbacks<ParkTreesAnimalsRequest> createRepository() {
        return new ParkTreesAnimalsDetails();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<ParkTreesAnimalsRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<ParkTreesAnimalsRequest> createMessageFormatter() {
        // ParkingDuplicateRenderer serves this request type as the submission step provider,
        // alongside ForcedDuplicateRenderer.
        return new ParkingDuplicateRenderer();
    }

    @Override
    protected FieldRenderer<ParkTreesAnimalsRequest> createTextRenderer() {
        return new ParkTreesAnimalsStep();
    }

    @Override
    protected LocationProvider<ParkTreesAnimalsRequest> createSelector() {
        return new ToggleFlagsStep<>();
    }

    @Override
    protected InputListener<ParkTreesAnimalsRequest> createCollectionHandler(RequestWrapper<ParkTreesAnimalsRequest> wrapper) {
        // EmptyUpdater is returned without the wrapper, so nothing of the current request reaches
        // it here.
        return new EmptyUpdater<>();
    }

    @Override
    protected ItemStepValidator<ParkTreesAnimalsRequest> createDescriptionHandler() {
        // The description is checked by DogOffLeashConfirmRules, built new on each call and typed
        // to ParkTreesAnimalsRequest.
        return new DogOffLeashConfirmRules();
    }

    @Override
    public ParkTreesAnimalsRequest getSubject() {
        // Each call yields a separate empty request.
        return new ParkTreesAnimalsRequest();
    }

    @Override
    public lib.support.ui.core.NavigationItem getFormat(RequestWrapper<ParkTreesAnimalsRequest> wrapper) {
        // The wrapper is ignored, and every call returns MenuRoutes.SERVICE_REQUEST_LOCATION_PARK.
        return MenuRoutes.SERVICE_REQUEST_LOCATION_PARK;
    }

    @Override
    public boolean isEnabled() {
        // Always true, since this flow has no state that could disable it.
        return true;
    }
}
