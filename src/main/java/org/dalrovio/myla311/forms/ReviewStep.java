/*
 * Sets up the flow for DetailedServiceRequest on BaseServiceRequestFlow and marks it read-only.
 * Most factories return fixed generic component types: address rules for summary, field, check,
 * video and pin handling, a details section that stays open, a location setter, an external-id
 * entry handler, a secondary summary binder and a submit handler. The collection handler is the
 * one factory that depends on the request: it picks an updater type by asking the wrapper whether
 * the request is commercial. A new subject is built per call, and both isReadOnly and isEnabled
 * always return true.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.CcbRequirementsProvider;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.PremiseTypeRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ResponseTextHandler;
import org.dalrovio.myla311.model.photo.ScheduleCallback;
import org.dalrovio.myla311.model.photo.SchedulingRequirementsProvider;
import org.dalrovio.myla311.model.photo.ServiceRequestEditor;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SummaryBinder;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsSource;
import org.dalrovio.myla311.servicerequest.addressrules.AddressTypeRule;
import org.dalrovio.myla311.servicerequest.addressrules.AddressTypeWrapperSaver;
import org.dalrovio.myla311.servicerequest.addressrules.EnabledFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.ItemFlagRuleAlt;
import org.dalrovio.myla311.servicerequest.addressrules.PairFlagRuleBase;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.t.m.i.location.DetailedRequestLocationSetter;
import org.dalrovio.myla311.requestdetails.AlwaysOpenDetailsView;
import org.dalrovio.myla311.requestdetails.NotCompleteSrDetails;
import org.dalrovio.myla311.t.m.i.requesthints.ExternalIdInputHandler;
import org.dalrovio.myla311.ui.request.submit.ServiceNotCompleteExtraInfo;
import org.dalrovio.myla311.model.servicerequest.form.assignment.ContainerUpdater;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictUpdater;

public class ReviewStep extends BaseServiceRequestFlow<DetailedServiceRequest> {
    @Override
    protected CcbRequirementsProvider<DetailedServiceRequest> createSummaryRenderer() {
        return new EnabledFlagRule<>();
    }

    @Override
    protected ResponseTextHandler<DetailedServiceRequest> createFieldRenderer() {
        return new AddressTypeRule<>();
    }

    @Override
    protected StepCallbacks<DetailedServiceRequest> createRepository() {
        return new NotCompleteSrDetails();
    }

    @Override
    protected DetailsRequirementsSource<DetailedServiceRequest> createDataSource() {
        return new AlwaysOpenDetailsView<>();
    }

    @Override
    protected FieldRenderer<DetailedServiceRequest> createTextRenderer() {
        return new DetailedRequestLocationSetter<>();
    }

    @Override
    protected ScheduleCallback<DetailedServiceRequest> createCheckHandler() {
        return new AddressTypeWrapperSaver<>();
    }

    @Override
    protected PremiseTypeRequirementsSource<DetailedServiceRequest> createVideoHandler() {
        return new ItemFlagRuleAlt<>();
    }

    @Override
    protected SchedulingRequirementsProvider<DetailedServiceRequest> createPinHandler() {
        return new PairFlagRuleBase<>();
    }

    @Override
    protected InputListener<DetailedServiceRequest> createCollectionHandler(RequestWrapper<DetailedServiceRequest> request) {
        if (request.isCommercialServiceRequest()) {
            return new DistrictUpdater<>();
        }
        return new ContainerUpdater();
    }

    @Override
    protected ServiceRequestEditor<DetailedServiceRequest> createEntryHandler() {
        return new ExternalIdInputHandler<>();
    }

    @Override
    protected SummaryBinder<DetailedServiceRequest> createSecondaryHandler() {
        return new ServiceNotCompleteExtraInfo<>();
    }

    @Override
    protected UnitNumberRequirementsSource<DetailedServiceRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    @Override
    public DetailedServiceRequest getSubject() {
        return new DetailedServiceRequest();
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
