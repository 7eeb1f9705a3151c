/*
 * Supplies the hooks of DelegatingPresenter for BulkyItemRequest, with a BulkyItemsDetails
 * delegate that also serves as the step callbacks; the other hooks each return a new object of a
 * fixed class. Two hooks read the record: when isCommercialServiceRequest is true they pick
 * DistrictUpdater and AccelaRequiredPage, otherwise DistrictListUpdater and AccelaNotRequiredPage.
 * createEditFlow and createCopyHandler pass this provider into the objects they build. getSteps
 * returns two validators in a fixed order, and the flow reports itself as enabled.
 */
package org.dalrovio.myla311.forms;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.AccelaRequirementsSource;
import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.model.photo.CcbRequirementsProvider;
import org.dalrovio.myla311.model.photo.DelegatingPresenter;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.FragmentStep;
import org.dalrovio.myla311.model.photo.HintProvider;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.PremiseTypeRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.ResponseTextHandler;
import org.dalrovio.myla311.model.photo.ScheduleCallback;
import org.dalrovio.myla311.model.photo.SchedulingRequirementsProvider;
import org.dalrovio.myla311.model.photo.ServiceRequestEditor;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsSource;
import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.AccelaRequiredPage;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.AccelaNotRequiredPage;
import org.dalrovio.myla311.details.adapter.BulkyAdapterFactory;
import org.dalrovio.myla311.t.m.i.title.SrTitleBinder;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictListUpdater;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictUpdater;
import org.dalrovio.myla311.sr.duplicate.ui.BulkyItemDuplicateInfo;
import org.dalrovio.myla311.t.m.i.requesthints.ExternalIdSubmitHandler;
import org.dalrovio.myla311.requestdetails.BulkyItemsDetails;
import org.dalrovio.myla311.requestdetails.DimmableDetailsSection;
import org.dalrovio.myla311.servicerequest.addressrules.BulkyItemRule;
import org.dalrovio.myla311.servicerequest.addressrules.CcbAddressValidation;
import org.dalrovio.myla311.servicerequest.addressrules.ConditionalMiscSubmitterWithNote;
import org.dalrovio.myla311.servicerequest.addressrules.InverseFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.OptionalAddressDisplay;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDateDisplay;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDateVisibilityRule;
import org.dalrovio.myla311.t.m.i.selector.BulkyItemsSelector;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.t.m.i.location.IncidentLocationSetter;
import org.dalrovio.myla311.t.m.i.location.RequiredFieldValidator;
import org.dalrovio.myla311.t.m.i.requirementrules.ConditionalRequirementRules;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;

public class ExtendedRecordProvider extends DelegatingPresenter<BulkyItemRequest> {
    @Override
    public BulkyItemRequest getSubject() {
        return new BulkyItemRequest();
    }

    @Override
    protected StepCallbacks createRepository() {
        return getDelegate();
    }

    @Override
    protected ViewRenderer createFormatter() {
        return new ServiceDateDisplay();
    }

    @Override
    protected ServiceRequestEditor<BulkyItemRequest> createEntryHandler() {
        return new ExternalIdSubmitHandler<>();
    }

    @Override
    protected ActionDispatcher<BulkyItemRequest> createEditFlow() {
        // BulkyItemsSelector is built with a reference to this provider rather than standalone;
        // createCopyHandler is the only other hook here that does the same.
        return new BulkyItemsSelector(this);
    }

    @Override
    protected FragmentStep<BulkyItemRequest> getDelegate() {
        return new BulkyItemsDetails();
    }

    @Override
    protected ScheduleCallback<BulkyItemRequest> createCheckHandler() {
        return new ConditionalMiscSubmitterWithNote<>();
    }

    @Override
    protected HintProvider<BulkyItemRequest> createCopyHandler() {
        // SrTitleBinder also holds this flow.
        return new SrTitleBinder<>(this);
    }

    @Override
    protected CcbRequirementsProvider<BulkyItemRequest> createSummaryRenderer() {
        return new ServiceDateVisibilityRule<>();
    }

    @Override
    protected UnitNumberRequirementsSource<BulkyItemRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    @Override
    protected ResponseTextHandler<BulkyItemRequest> createFieldRenderer() {
        return new CcbAddressValidation<>();
    }

    @Override
    protected PremiseTypeRequirementsSource<BulkyItemRequest> createVideoHandler() {
        return new InverseFlagRule<>();
    }

    @Override
    protected SchedulingRequirementsProvider<BulkyItemRequest> createPinHandler() {
        return new BulkyItemRule<>();
    }

    @Override
    protected InputListener<BulkyItemRequest> createCollectionHandler(RequestWrapper<BulkyItemRequest> record) {
        if (record.isCommercialServiceRequest())
            return new DistrictUpdater<>();
        else
            return new DistrictListUpdater<>();
    }

    @Override
    protected RequirementsProvider<BulkyItemRequest> createValidator() {
        return new ConditionalRequirementRules<>();
    }

    @Override
    protected SubmissionStepProvider<BulkyItemRequest> createMessageFormatter() {
        return new BulkyItemDuplicateInfo();
    }

    @Override
    protected List<ItemMeasurer<BulkyItemRequest>> getSteps(RequestWrapper<BulkyItemRequest> record) {
        List<ItemMeasurer<BulkyItemRequest>> result = new ArrayList<>();
        result.add(new FlagValidator<>());
        result.add(new RequiredFieldValidator<>());
        return result;
    }

    @Override
    protected ActionProvider<BulkyItemRequest> createSearchHandler() {
        return new BulkyAdapterFactory();
    }

    @Override
    protected FieldRenderer<BulkyItemRequest> createTextRenderer() {
        return new IncidentLocationSetter<>();
    }

    @Override
    protected AccelaRequirementsSource<BulkyItemRequest> createFlowRenderer(RequestWrapper<BulkyItemRequest> record) {
        if (record.isCommercialServiceRequest())
            return new AccelaRequiredPage<>();
        else
            return new AccelaNotRequiredPage<>();
    }

    @Override
    protected ItemBinder createDescriptionRenderer() {
        return new OptionalAddressDisplay();
    }

    @Override
    protected DetailsRequirementsSource<BulkyItemRequest> createDataSource() {
        return new DimmableDetailsSection<>();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
