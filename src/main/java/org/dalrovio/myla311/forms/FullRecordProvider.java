/*
 * Configures a BaseServiceRequestFlow for FranchiseBinInfo with BinComplaintDetails as step
 * callbacks, ForcedDuplicateRenderer with FranchiseBinDuplicateInfo as the duplicate pair, and a
 * single validation step. Unlike the DelegatingPresenter flows, createCollectionHandler and
 * createFlowRenderer ignore the record and return DistrictUpdater and AccelaRequiredPage for every
 * record. createEditFlow passes this provider to DirectSelector, while every other hook builds its
 * object without arguments. The flow reports itself as enabled.
 */
package org.dalrovio.myla311.forms;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.photo.AccelaRequirementsSource;
import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.CcbRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.model.photo.ItemMeasurer;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ResponseTextHandler;
import org.dalrovio.myla311.model.photo.ScheduleCallback;
import org.dalrovio.myla311.model.photo.ServiceRequestEditor;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirementsProvider;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SubmissionStepProvider;
import org.dalrovio.myla311.model.photo.SummaryProvider;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsSource;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.AccelaRequiredPage;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictUpdater;
import org.dalrovio.myla311.sr.duplicate.ui.ForcedDuplicateRenderer;
import org.dalrovio.myla311.sr.duplicate.ui.FranchiseBinDuplicateInfo;
import org.dalrovio.myla311.t.m.i.requesthints.ExternalIdDirectHandler;
import org.dalrovio.myla311.requestdetails.BinComplaintDetails;
import org.dalrovio.myla311.servicerequest.addressrules.AddressTextDisplay;
import org.dalrovio.myla311.servicerequest.addressrules.AlwaysEnabledRule;
import org.dalrovio.myla311.servicerequest.addressrules.CommercialAddressValidation;
import org.dalrovio.myla311.servicerequest.addressrules.MiscWrapperSubmitOnly;
import org.dalrovio.myla311.t.m.i.selector.DirectSelector;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.t.m.i.location.DefaultLocationSetter;
import org.dalrovio.myla311.t.m.i.location.FlagValidator;
import org.dalrovio.myla311.t.m.i.location.IncidentLocationLabel;
import org.dalrovio.myla311.servicerequest2.FranchiseBinInfo;

public class FullRecordProvider extends BaseServiceRequestFlow<FranchiseBinInfo> {
    @Override
    public FranchiseBinInfo getSubject() {
        return new FranchiseBinInfo();
    }

    @Override
    protected StepCallbacks<FranchiseBinInfo> createRepository() {
        return new BinComplaintDetails();
    }

    @Override
    protected SummaryProvider createDescriber() {
        return new IncidentLocationLabel<>();
    }

    @Override
    protected InputListener<FranchiseBinInfo> createCollectionHandler(RequestWrapper<FranchiseBinInfo> record) {
        return new DistrictUpdater<>();
    }

    @Override
    protected ItemBinder createDescriptionRenderer() {
        return new AddressTextDisplay();
    }

    @Override
    protected AccelaRequirementsSource<FranchiseBinInfo> createFlowRenderer(RequestWrapper<FranchiseBinInfo> record) {
        return new AccelaRequiredPage<>();
    }

    @Override
    protected DuplicateSearchRequirementsProvider<FranchiseBinInfo> createStateManager() {
        return new ForcedDuplicateRenderer<>();
    }

    @Override
    protected SubmissionStepProvider<FranchiseBinInfo> createMessageFormatter() {
        return new FranchiseBinDuplicateInfo();
    }

    @Override
    protected List<ItemMeasurer<FranchiseBinInfo>> getSteps(RequestWrapper<FranchiseBinInfo> record) {
        List<ItemMeasurer<FranchiseBinInfo>> result = new ArrayList<>();
        result.add(new FlagValidator<>());
        return result;
    }

    @Override
    protected FieldRenderer<FranchiseBinInfo> createTextRenderer() {
        return new DefaultLocationSetter<>();
    }

    @Override
    protected CcbRequirementsProvider<FranchiseBinInfo> createSummaryRenderer() {
        return new AlwaysEnabledRule<>();
    }

    @Override
    protected UnitNumberRequirementsSource<FranchiseBinInfo> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    @Override
    protected ScheduleCallback<FranchiseBinInfo> createCheckHandler() {
        return new MiscWrapperSubmitOnly<>();
    }

    @Override
    protected ResponseTextHandler<FranchiseBinInfo> createFieldRenderer() {
        return new CommercialAddressValidation<>();
    }

    @Override
    protected ServiceRequestEditor<FranchiseBinInfo> createEntryHandler() {
        return new ExternalIdDirectHandler<>();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected ActionDispatcher<FranchiseBinInfo> createEditFlow() {
        return new DirectSelector<>(this);
    }
}
