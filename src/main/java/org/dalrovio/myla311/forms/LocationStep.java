/*
 * Sets up the public street receptacles flow on BaseServiceRequestFlow, overriding more factories
 * than most steps here. It supplies requirement rules, an input hint, details callbacks and
 * section, duplicate-search requirements with their submission step, a field renderer, a location
 * provider, a collection listener and a secondary summary binder. Each override builds a new
 * component typed to PublicStreetReceptaclesRequest. None of them inspects the request wrapper, so
 * every request gets the same component types. A fixed navigation route, a fresh subject and an
 * always-true enabled flag complete the setup.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.servicerequest2.PublicStreetReceptaclesRequest;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.LocationProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.SummaryBinder;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.PublicStreetReceptaclesDuplicateInfo;
import org.dalrovio.myla311.t.m.i.location.StreetReceptacleStep;
import org.dalrovio.myla311.t.m.i.location.ToggleFlagsStep;
import org.dalrovio.myla311.requestdetails.DetailsSection;
import org.dalrovio.myla311.requestdetails.PublicStreetReceptacleDetails;
import org.dalrovio.myla311.t.m.i.requesthints.StreetReceptaclesHint;
import org.dalrovio.myla311.t.m.i.requirementrules.BslRequirementRules;
import org.dalrovio.myla311.ui.request.submit.StreetReceptacleExtraInfo;
import org.dalrovio.myla311.model.servicerequest.form.assignment.LsdUpdater;
import org.dalrovio.myla311.ui.MenuRoutes;

public class LocationStep extends BaseServiceRequestFlow<PublicStreetReceptaclesRequest> {

    @Override
    protected RequirementsProvider<PublicStreetReceptaclesRequest> createValidator() {
        return new BslRequirementRules<>();
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<PublicStreetReceptaclesRequest> request) {
        return new StreetReceptaclesHint();
    }

    @Override
    protected StepCallbacks<PublicStreetReceptaclesRequest> createRepository() {
        return new PublicStreetReceptacleDetails();
    }

    @Override
    protected DetailsRequirementsSource<PublicStreetReceptaclesRequest> createDataSource() {
        return new DetailsSection<>();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<PublicStreetReceptaclesRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<PublicStreetReceptaclesRequest> createMessageFormatter() {
        return new PublicStreetReceptaclesDuplicateInfo();
    }

    @Override
    protected FieldRenderer<PublicStreetReceptaclesRequest> createTextRenderer() {
        return new StreetReceptacleStep();
    }

    @Override
    protected LocationProvider<PublicStreetReceptaclesRequest> createSelector() {
        return new ToggleFlagsStep<>();
    }

    @Override
    protected InputListener<PublicStreetReceptaclesRequest> createCollectionHandler(RequestWrapper<PublicStreetReceptaclesRequest> request) {
        return new LsdUpdater<>();
    }

    @Override
    protected SummaryBinder<PublicStreetReceptaclesRequest> createSecondaryHandler() {
        return new StreetReceptacleExtraInfo<>();
    }

    @Override
    public PublicStreetReceptaclesRequest getSubject() {
        return new PublicStreetReceptaclesRequest();
    }

    @Override
    public lib.support.ui.core.NavigationItem getFormat(RequestWrapper<PublicStreetReceptaclesRequest> request) {
        return MenuRoutes.SERVICE_REQUEST_LOCATION_RECEPTACLE;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
