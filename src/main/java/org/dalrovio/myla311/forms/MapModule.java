/*
 * Wires the operation complaint request flow and overrides far more BaseServiceRequestFlow hooks
 * than the simpler modules. These cover summary, field and text rendering, validation, step
 * callbacks, duplicate handling, a one-entry step list, scheduling, collection, entry editing, the
 * edit flow, submission, a form page and the description renderer. Each hook constructs a new
 * collaborator on every call, and the class keeps no fields. Only the edit flow receives this
 * module itself, so ConditionalStep is the one collaborator that holds a reference to the flow.
 */
package org.dalrovio.myla311.forms;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.AccelaRequirementsSource;
import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.CcbRequirementsProvider;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.ResponseTextHandler;
import org.dalrovio.myla311.model.photo.ScheduleCallback;
import org.dalrovio.myla311.model.photo.ServiceRequestEditor;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsSource;
import org.dalrovio.myla311.requestdetails.OperationComplaintForm;
import org.dalrovio.myla311.t.m.i.requirementrules.SidewalkRequirementRules;
import org.dalrovio.myla311.servicerequest.addressrules.CommercialAddressErrors;
import org.dalrovio.myla311.servicerequest.addressrules.DefaultAddressDisplay;
import org.dalrovio.myla311.servicerequest.addressrules.EnabledRule;
import org.dalrovio.myla311.servicerequest.addressrules.MiscWrapperSaver;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.TrashDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.t.m.i.location.DefaultLocationSetter;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.AccelaNotRequiredPage;
import org.dalrovio.myla311.t.m.i.requesthints.ExternalIdDirectHandler;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictUpdater;
import org.dalrovio.myla311.t.m.i.selector.ConditionalStep;

/**
 * Map module (operation complaint request).
 */
public class MapModule extends BaseServiceRequestFlow<OperationComplaintRequest> {

    @Override
    public OperationComplaintRequest getSubject() {
        return new OperationComplaintRequest();
    }

    /**
     * EnabledRule serves as the summary requirements provider; the diamond types it to
     * OperationComplaintRequest.
     */
    @Override
    protected CcbRequirementsProvider<OperationComplaintRequest> createSummaryRenderer() {
        return new EnabledRule<>();
    }

    @Override
    protected ResponseTextHandler<OperationComplaintRequest> createFieldRenderer() {
        return new CommercialAddressErrors<>();
    }

    @Override
    protected RequirementsProvider<OperationComplaintRequest> createValidator() {
        return new SidewalkRequirementRules<>();
    }

    @Override
    protected StepCallbacks<OperationComplaintRequest> createRepository() {
        return new OperationComplaintForm();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<OperationComplaintRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<OperationComplaintRequest> createMessageFormatter() {
        return new TrashDuplicateRenderer();
    }

    /**
     * Builds a new list per call, so a caller that adds to or reorders it does not change what
     * later calls return.
     */
    @Override
    protected List<ItemMeasurer<OperationComplaintRequest>> getSteps(RequestWrapper<OperationComplaintRequest> wrapper) {
        // Raw list: the step types are shared between request types
        List steps = new ArrayList<>();
        // FlagValidator is the only step, which gives a list of size one.
        steps.add(new FlagValidator());
        return steps;
    }

    /**
     * DefaultLocationSetter is the field renderer for text, typed to this request by the diamond.
     */
    @Override
    protected FieldRenderer<OperationComplaintRequest> createTextRenderer() {
        return new DefaultLocationSetter<>();
    }

    @Override
    protected ScheduleCallback<OperationComplaintRequest> createCheckHandler() {
        return new MiscWrapperSaver<>();
    }

    /**
     * The wrapper is not read, so DistrictUpdater is chosen regardless of the request's current
     * values.
     */
    @Override
    protected InputListener<OperationComplaintRequest> createCollectionHandler(
            RequestWrapper<OperationComplaintRequest> wrapper) {
        return new DistrictUpdater<>();
    }

    /**
     * ExternalIdDirectHandler acts as the entry editor, built anew on each call.
     */
    @Override
    protected ServiceRequestEditor<OperationComplaintRequest> createEntryHandler() {
        return new ExternalIdDirectHandler<>();
    }

    /**
     * Passing this gives ConditionalStep a reference to this module instance. Every call creates a
     * new ConditionalStep, and all of them point at the same module.
     */
    @Override
    protected ActionDispatcher<OperationComplaintRequest> createEditFlow() {
        return new ConditionalStep<>(this);
    }

    @Override
    protected UnitNumberRequirementsSource<OperationComplaintRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    /**
     * The wrapper is unused, so the same page type is returned for every request.
     */
    @Override
    protected AccelaRequirementsSource<OperationComplaintRequest> createFlowRenderer(
            RequestWrapper<OperationComplaintRequest> wrapper) {
        return new AccelaNotRequiredPage<>();
    }

    @Override
    protected ItemBinder createDescriptionRenderer() {
        return new DefaultAddressDisplay();
    }

    /**
     * Returns true without condition.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
