/*
 * Configures the waste-assessment request flow on BaseServiceRequestFlow. Most factory overrides
 * return a new component: an address-or-not-available description, district assignment, a
 * WasteAssessmentStep edit flow bound to this flow, hidden details, commercial-address rules,
 * default duplicate messages and an external-id entry handler. Unlike every other flow in these
 * files, it supplies no repository, because createRepository throws instead of returning step
 * callbacks. getSteps adds a single FlagValidator step.
 */
package org.dalrovio.myla311.forms;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.AccelaRequirementsSource;
import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.CcbRequirementsProvider;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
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
import org.dalrovio.myla311.t.m.i.selector.WasteAssessmentStep;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.AccelaRequiredPage;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictUpdater;
import org.dalrovio.myla311.t.m.i.requesthints.ExternalIdDirectHandler;
import org.dalrovio.myla311.sr.duplicate.ui.DefaultDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.servicerequest.addressrules.AddressOrNotAvailableDisplay;
import org.dalrovio.myla311.servicerequest.addressrules.CommercialAddressRule;
import org.dalrovio.myla311.servicerequest.addressrules.EnabledFlagRuleAlt;
import org.dalrovio.myla311.requestdetails.HiddenDetails;
import org.dalrovio.myla311.servicerequest.addressrules.WrapperSaver;
import org.dalrovio.myla311.t.m.i.requirementrules.OtherRequirementRules;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.t.m.i.location.DefaultLocationSetter;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.servicerequest2.WasteAssessmentRequest;

public class RequestFlowUnsupportedLocation extends BaseServiceRequestFlow<WasteAssessmentRequest> {
    public RequestFlowUnsupportedLocation() {
    }

    @Override
    public WasteAssessmentRequest getSubject() {
        return new WasteAssessmentRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected ItemBinder createDescriptionRenderer() {
        return new AddressOrNotAvailableDisplay();
    }

    /**
     * District assignment is used whatever the wrapper holds, whereas the container flow chooses
     * between district and warehouse assignment from f.isCommercialServiceRequest().
     */
    @Override
    protected InputListener<WasteAssessmentRequest> createCollectionHandler(RequestWrapper<WasteAssessmentRequest> f) {
        return new DistrictUpdater<>();
    }

    /**
     * The explicit type argument names the same type the diamond would infer. The step receives
     * this flow as its constructor argument and is rebuilt on every call.
     */
    @Override
    protected ActionDispatcher<WasteAssessmentRequest> createEditFlow() {
        return new WasteAssessmentStep<WasteAssessmentRequest>(this);
    }

    @Override
    protected DuplicateSearchRequirementsProvider<WasteAssessmentRequest> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected FieldRenderer<WasteAssessmentRequest> createTextRenderer() {
        return new DefaultLocationSetter<>();
    }

    @Override
    protected DetailsRequirementsSource<WasteAssessmentRequest> createDataSource() {
        return new HiddenDetails<>();
    }

    @Override
    protected ResponseTextHandler<WasteAssessmentRequest> createFieldRenderer() {
        return new CommercialAddressRule<>();
    }

    @Override
    protected ScheduleCallback<WasteAssessmentRequest> createCheckHandler() {
        return new WrapperSaver<>();
    }

    /**
     * Duplicate messages come from DefaultDuplicateRenderer, while the search state above still
     * uses ForcedDuplicateRenderer.
     */
    @Override
    protected SubmissionStepProvider<WasteAssessmentRequest> createMessageFormatter() {
        return new DefaultDuplicateRenderer();
    }

    @Override
    protected CcbRequirementsProvider<WasteAssessmentRequest> createSummaryRenderer() {
        return new EnabledFlagRuleAlt<>();
    }

    @Override
    protected ServiceRequestEditor<WasteAssessmentRequest> createEntryHandler() {
        return new ExternalIdDirectHandler<>();
    }

    /**
     * The Accela page is always the required variant here, whatever the wrapper says, whereas the
     * container flow chooses it from the commercial flag.
     */
    @Override
    protected AccelaRequirementsSource<WasteAssessmentRequest> createFlowRenderer(RequestWrapper<WasteAssessmentRequest> f) {
        return new AccelaRequiredPage<>();
    }

    @Override
    protected UnitNumberRequirementsSource<WasteAssessmentRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    @Override
    protected RequirementsProvider<WasteAssessmentRequest> createValidator() {
        return new OtherRequirementRules();
    }

    /**
     * Any call throws UnsupportedOperationException, so this flow offers no StepCallbacks, and
     * code that calls createRepository on it fails at that point.
     */
    @Override
    protected StepCallbacks<WasteAssessmentRequest> createRepository() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a new one-element list holding a FlagValidator. Because the list is fresh on each
     * call, the caller can change it without affecting later results.
     */
    @Override
    protected List<ItemMeasurer<WasteAssessmentRequest>> getSteps(RequestWrapper<WasteAssessmentRequest> f) {
        List list = new ArrayList<>();
        list.add(new FlagValidator());
        return list;
    }
}
