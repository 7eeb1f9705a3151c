/*
 * Configures the ParkHomelessnessRequest flow by overriding BaseServiceRequestFlow factory hooks,
 * each returning a newly built collaborator. ParkHint handles input, and RequiredDescriptionSetup
 * with CommentsMandatoryLabel handle the description. ParkHomelessnessDetails serves as
 * repository, ForcedDuplicateRenderer with SewerDuplicateRenderer handle duplicates, and
 * ParkHomelessnessStep with ToggleFlagsStep handle the location. Unlike ComplaintDetailView it
 * also supplies a description handler, ParkConfirmRules. No hook keeps state, and every argument
 * passed in is ignored.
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
import org.dalrovio.myla311.t.m.i.location.ParkHomelessnessStep;
import org.dalrovio.myla311.t.m.i.location.ToggleFlagsStep;
import org.dalrovio.myla311.requestdetails.ParkHomelessnessDetails;
import org.dalrovio.myla311.t.m.i.requesthints.ParkHint;
import org.dalrovio.myla311.t.m.i.requesthints.RequiredDescriptionSetup;
import org.dalrovio.myla311.t.m.i.requesthints.CommentsMandatoryLabel;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.SewerDuplicateRenderer;
import org.dalrovio.myla311.ui.request.submit.ParkConfirmRules;
import org.dalrovio.myla311.servicerequest2.ParkHomelessnessRequest;
import org.dalrovio.myla311.ui.MenuRoutes;

public class LicenseDetailView extends BaseServiceRequestFlow<ParkHomelessnessRequest> {

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ParkHomelessnessRequest> wrapper) {
        // The wrapper is not consulted, so every request of this type gets the same kind of
        // ParkHint.
        return new ParkHint();
    }

    @Override
    protected ExtraRequirementsSource<ParkHomelessnessRequest> createListener() {
        return new RequiredDescriptionSetup<>();
    }

    @Override
    protected DescriptionProvider createLayoutProvider() {
        return new CommentsMandatoryLabel<>();
    }

    @Override
    protected StepCallbacks<ParkHomelessnessRequest> createRepository() {
        return new ParkHomelessnessDetails();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<ParkHomelessnessRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<ParkHomelessnessRequest> createMessageFormatter() {
        return new SewerDuplicateRenderer();
    }

    @Override
    protected FieldRenderer<ParkHomelessnessRequest> createTextRenderer() {
        return new ParkHomelessnessStep();
    }

    @Override
    protected LocationProvider<ParkHomelessnessRequest> createSelector() {
        return new ToggleFlagsStep<>();
    }

    @Override
    protected InputListener<ParkHomelessnessRequest> createCollectionHandler(RequestWrapper<ParkHomelessnessRequest> wrapper) {
        // EmptyUpdater is used as the collection handler, and the wrapper is not passed to it.
        return new EmptyUpdater<>();
    }

    @Override
    protected ItemStepValidator<ParkHomelessnessRequest> createDescriptionHandler() {
        // ParkConfirmRules is returned as the ItemStepValidator for the description. It is a new
        // instance per call, so it carries no state between calls.
        return new ParkConfirmRules();
    }

    @Override
    public ParkHomelessnessRequest getSubject() {
        // Returns a new empty request on each call, so two calls never share an object.
        return new ParkHomelessnessRequest();
    }

    @Override
    public lib.support.ui.core.NavigationItem getFormat(RequestWrapper<ParkHomelessnessRequest> wrapper) {
        // Every wrapper yields MenuRoutes.SERVICE_REQUEST_LOCATION_PARK, and the request's content
        // does not change the route.
        return MenuRoutes.SERVICE_REQUEST_LOCATION_PARK;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
