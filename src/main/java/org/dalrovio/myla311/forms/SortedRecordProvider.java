/*
 * Supplies every DelegatingPresenter hook for MetalHouseholdRequest in the same shape as
 * ExtendedRecordProvider, but with its own classes in several hooks. These include
 * MetalHouseholdItemList as delegate and step callbacks, MetalAppliancesSelector,
 * ConditionalMiscSubmitter, ExternalInputHandler, CcbAddressValidator, SidewalkDuplicateRenderer,
 * MetalHouseholdAdapterFactory, SecondaryLocationSetter, ExtendedAddressDisplay and
 * DisabledLayoutPicker. Two hooks branch on isCommercialServiceRequest of the record passed in,
 * two hooks hand this provider to the objects they build, and getSteps returns two validators in a
 * fixed order. The flow is enabled.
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
import org.dalrovio.myla311.details.adapter.MetalHouseholdAdapterFactory;
import org.dalrovio.myla311.t.m.i.title.SrTitleBinder;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictListUpdater;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictUpdater;
import org.dalrovio.myla311.sr.duplicate.ui.SidewalkDuplicateRenderer;
import org.dalrovio.myla311.t.m.i.requesthints.ExternalInputHandler;
import org.dalrovio.myla311.requestdetails.DisabledLayoutPicker;
import org.dalrovio.myla311.requestdetails.MetalHouseholdItemList;
import org.dalrovio.myla311.servicerequest.addressrules.BulkyItemRule;
import org.dalrovio.myla311.servicerequest.addressrules.CcbAddressValidator;
import org.dalrovio.myla311.servicerequest.addressrules.ConditionalMiscSubmitter;
import org.dalrovio.myla311.servicerequest.addressrules.ExtendedAddressDisplay;
import org.dalrovio.myla311.servicerequest.addressrules.InverseFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDateDisplay;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDateVisibilityRule;
import org.dalrovio.myla311.t.m.i.selector.MetalAppliancesSelector;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.t.m.i.location.RequiredFieldValidator;
import org.dalrovio.myla311.t.m.i.location.SecondaryLocationSetter;
import org.dalrovio.myla311.t.m.i.requirementrules.ConditionalRequirementRules;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;

public class SortedRecordProvider extends DelegatingPresenter<MetalHouseholdRequest> {
    @Override
    public MetalHouseholdRequest getSubject() {
        return new MetalHouseholdRequest();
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
    protected ActionDispatcher<MetalHouseholdRequest> createEditFlow() {
        // MetalAppliancesSelector receives this provider at construction, the same pattern
        // createCopyHandler follows below.
        return new MetalAppliancesSelector(this);
    }

    @Override
    protected FragmentStep<MetalHouseholdRequest> getDelegate() {
        return new MetalHouseholdItemList();
    }

    @Override
    protected ScheduleCallback<MetalHouseholdRequest> createCheckHandler() {
        return new ConditionalMiscSubmitter<>();
    }

    @Override
    protected ServiceRequestEditor<MetalHouseholdRequest> createEntryHandler() {
        return new ExternalInputHandler<>();
    }

    @Override
    protected HintProvider<MetalHouseholdRequest> createCopyHandler() {
        // SrTitleBinder is also built with this provider, so two hooks hold references back to the
        // flow.
        return new SrTitleBinder<>(this);
    }

    @Override
    protected CcbRequirementsProvider<MetalHouseholdRequest> createSummaryRenderer() {
        return new ServiceDateVisibilityRule<>();
    }

    @Override
    protected UnitNumberRequirementsSource<MetalHouseholdRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    @Override
    protected ResponseTextHandler<MetalHouseholdRequest> createFieldRenderer() {
        // This is CcbAddressValidator, not the CcbAddressValidation class that
        // ExtendedRecordProvider returns from the same hook.
        return new CcbAddressValidator<>();
    }

    @Override
    protected PremiseTypeRequirementsSource<MetalHouseholdRequest> createVideoHandler() {
        return new InverseFlagRule<>();
    }

    @Override
    protected SchedulingRequirementsProvider<MetalHouseholdRequest> createPinHandler() {
        return new BulkyItemRule<>();
    }

    @Override
    protected InputListener<MetalHouseholdRequest> createCollectionHandler(RequestWrapper<MetalHouseholdRequest> record) {
        if (record.isCommercialServiceRequest())
            return new DistrictUpdater<>();
        else
            return new DistrictListUpdater<>();
    }

    @Override
    protected RequirementsProvider<MetalHouseholdRequest> createValidator() {
        return new ConditionalRequirementRules<>();
    }

    @Override
    protected SubmissionStepProvider<MetalHouseholdRequest> createMessageFormatter() {
        return new SidewalkDuplicateRenderer();
    }

    @Override
    protected List<ItemMeasurer<MetalHouseholdRequest>> getSteps(RequestWrapper<MetalHouseholdRequest> record) {
        List<ItemMeasurer<MetalHouseholdRequest>> result = new ArrayList<>();
        result.add(new FlagValidator<>());
        result.add(new RequiredFieldValidator<>());
        return result;
    }

    @Override
    protected ActionProvider<MetalHouseholdRequest> createSearchHandler() {
        return new MetalHouseholdAdapterFactory();
    }

    @Override
    protected FieldRenderer<MetalHouseholdRequest> createTextRenderer() {
        return new SecondaryLocationSetter<>();
    }

    @Override
    protected AccelaRequirementsSource<MetalHouseholdRequest> createFlowRenderer(RequestWrapper<MetalHouseholdRequest> record) {
        if (record.isCommercialServiceRequest())
            return new AccelaRequiredPage<>();
        else
            return new AccelaNotRequiredPage<>();
    }

    @Override
    protected ItemBinder createDescriptionRenderer() {
        return new ExtendedAddressDisplay();
    }

    @Override
    protected DetailsRequirementsSource<MetalHouseholdRequest> createDataSource() {
        return new DisabledLayoutPicker<>();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
