/*
 * Configures the truck-complaint request flow on BaseServiceRequestFlow. Each factory override
 * returns a new component: FranchiseUpdater for assignment, forced duplicate handling with
 * truck-specific duplicate info, default location text, an incident-location caption, WrapperSaver
 * as the check handler, a DirectStep edit flow and a BooleanTrueStep submit handler.
 * TruckComplaintForm is the repository. The class keeps no fields, so the overrides do not depend
 * on call order.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ScheduleCallback;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.SummaryProvider;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsSource;
import org.dalrovio.myla311.t.m.i.selector.DirectStep;
import org.dalrovio.myla311.model.servicerequest.form.assignment.FranchiseUpdater;
import org.dalrovio.myla311.requestdetails.TruckComplaintForm;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.TruckComplaintDuplicateInfo;
import org.dalrovio.myla311.servicerequest.addressrules.WrapperSaver;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.t.m.i.location.DefaultLocationSetter;
import org.dalrovio.myla311.t.m.i.location.IncidentLocationCaption;
import org.dalrovio.myla311.servicerequest2.TruckComplaintRequest;

public class RequestFlowTertiary extends BaseServiceRequestFlow<TruckComplaintRequest> {
    public RequestFlowTertiary() {
    }

    @Override
    public TruckComplaintRequest getSubject() {
        return new TruckComplaintRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * The assignment updater does not depend on the wrapper: FranchiseUpdater is returned whatever
     * f holds.
     */
    @Override
    protected InputListener<TruckComplaintRequest> createCollectionHandler(RequestWrapper<TruckComplaintRequest> f) {
        return new FranchiseUpdater();
    }

    /**
     * Duplicate handling pairs ForcedDuplicateRenderer for the search state with
     * TruckComplaintDuplicateInfo, returned by createMessageFormatter, for the message.
     */
    @Override
    protected DuplicateSearchRequirementsProvider<TruckComplaintRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected FieldRenderer<TruckComplaintRequest> createTextRenderer() {
        return new DefaultLocationSetter<>();
    }

    @Override
    protected SubmissionStepProvider<TruckComplaintRequest> createMessageFormatter() {
        return new TruckComplaintDuplicateInfo();
    }

    @Override
    protected SummaryProvider createDescriber() {
        return new IncidentLocationCaption<>();
    }

    @Override
    protected ScheduleCallback<TruckComplaintRequest> createCheckHandler() {
        return new WrapperSaver<>();
    }

    /**
     * DirectStep is constructed with this flow, which binds the edit flow to this instance, and a
     * new one is built on each call.
     */
    @Override
    protected ActionDispatcher<TruckComplaintRequest> createEditFlow() {
        return new DirectStep<>(this);
    }

    @Override
    protected UnitNumberRequirementsSource<TruckComplaintRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    @Override
    protected StepCallbacks<TruckComplaintRequest> createRepository() {
        return new TruckComplaintForm();
    }
}
