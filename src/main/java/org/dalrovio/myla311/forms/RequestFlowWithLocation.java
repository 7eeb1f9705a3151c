/*
 * Configures the container request flow on BaseServiceRequestFlow, and it is the only flow in
 * these files whose choices depend on the request and the session. Two factories branch on
 * f.isCommercialServiceRequest(): commercial requests get district assignment and the required
 * Accela page, and other requests get warehouse assignment and the not-required page. getFormat
 * picks the navigation route. If a location has been added, the route depends on that location's
 * getLadwpAccountInfo value; otherwise it depends on the signed-in user's profile from the current
 * session. The remaining overrides each return a new, fixed component.
 */
package org.dalrovio.myla311.forms;

import org.dalrovio.myla311.model.photo.AccelaRequirementsSource;
import org.dalrovio.myla311.model.photo.ActionDispatcher;
import org.dalrovio.myla311.model.photo.ActionProvider;
import org.dalrovio.myla311.model.photo.BaseServiceRequestFlow;
import org.dalrovio.myla311.model.photo.CcbRequirementsProvider;
import org.dalrovio.myla311.model.photo.DetailsRequirementsSource;
import org.dalrovio.myla311.model.photo.EditTextBinder;
import org.dalrovio.myla311.model.photo.FieldRenderer;
import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.model.photo.ItemStepValidator;
import org.dalrovio.myla311.model.photo.PremiseTypeRequirementsSource;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.RequirementsProvider;
import org.dalrovio.myla311.model.photo.ResponseTextHandler;
import org.dalrovio.myla311.model.photo.ScheduleCallback;
import org.dalrovio.myla311.model.photo.SchedulingRequirementsProvider;
import org.dalrovio.myla311.model.photo.ServiceRequestEditor;
import org.dalrovio.myla311.model.photo.StepCallbacks;
import org.dalrovio.myla311.model.photo.SummaryBinder;
import org.dalrovio.myla311.model.photo.UnitNumberRequirementsSource;
import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.t.m.i.selector.SignInSelector;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.AccelaRequiredPage;
import org.dalrovio.myla311.model.servicerequest.form.accela.binding.AccelaNotRequiredPage;
import org.dalrovio.myla311.model.servicerequest.form.assignment.DistrictUpdater;
import org.dalrovio.myla311.model.servicerequest.form.assignment.WarehouseUpdater;
import org.dalrovio.myla311.requestdetails.ContainerSection;
import org.dalrovio.myla311.t.m.i.requesthints.ExternalIdHandler;
import org.dalrovio.myla311.requestdetails.CollapsibleDetailsView;
import org.dalrovio.myla311.servicerequest.addressrules.EnabledRuleSecondary;
import org.dalrovio.myla311.servicerequest.addressrules.ItemFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.MylaAddressRule;
import org.dalrovio.myla311.servicerequest.addressrules.OptionalAddressDisplayAlt;
import org.dalrovio.myla311.servicerequest.addressrules.PairFlagRule;
import org.dalrovio.myla311.servicerequest.addressrules.ServiceDayDisplay;
import org.dalrovio.myla311.servicerequest.addressrules.ConditionalWrapperSaver;
import org.dalrovio.myla311.t.m.i.requesthints.HugeFontContainerHint;
import org.dalrovio.myla311.t.m.i.requirementrules.BosRequirementRules;
import org.dalrovio.myla311.details.adapter.ContainerAdapterFactory;
import org.dalrovio.myla311.t.m.i.location.BooleanTrueStep;
import org.dalrovio.myla311.t.m.i.location.LocationSyncStep;
import org.dalrovio.myla311.ui.request.submit.ContainerConfirmRules;
import org.dalrovio.myla311.ui.request.submit.ContainerExtraInfo;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.ui.MenuRoutes;
import lib.support.ui.core.NavigationItem;
import f.d.a.b.util.Session;
import f.d.a.b.util.SessionManager;

public class RequestFlowWithLocation extends BaseServiceRequestFlow<ContainerRequest> {
    public RequestFlowWithLocation() {
    }

    @Override
    public ContainerRequest getSubject() {
        return new ContainerRequest();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected ItemBinder createDescriptionRenderer() {
        return new OptionalAddressDisplayAlt();
    }

    /**
     * For example, a wrapper whose isCommercialServiceRequest() returns true gets a
     * DistrictUpdater, and one that returns false gets a WarehouseUpdater. createFlowRenderer
     * below reads the same flag.
     */
    @Override
    protected InputListener<ContainerRequest> createCollectionHandler(RequestWrapper<ContainerRequest> f) {
        if (f.isCommercialServiceRequest()) {
            return new DistrictUpdater<>();
        } else {
            return new WarehouseUpdater<>();
        }
    }

    @Override
    protected EditTextBinder createInputHandler(RequestWrapper<ContainerRequest> wrapper) {
        return new HugeFontContainerHint();
    }

    @Override
    protected StepCallbacks<ContainerRequest> createRepository() {
        return new ContainerSection();
    }

    @Override
    protected ActionProvider<ContainerRequest> createSearchHandler() {
        return new ContainerAdapterFactory();
    }

    @Override
    protected CcbRequirementsProvider<ContainerRequest> createSummaryRenderer() {
        return new EnabledRuleSecondary<>();
    }

    @Override
    protected FieldRenderer<ContainerRequest> createTextRenderer() {
        return new LocationSyncStep<>();
    }

    @Override
    protected ServiceRequestEditor<ContainerRequest> createEntryHandler() {
        return new ExternalIdHandler<>();
    }

    @Override
    protected ResponseTextHandler<ContainerRequest> createFieldRenderer() {
        return new MylaAddressRule<>();
    }

    @Override
    protected ActionDispatcher<ContainerRequest> createEditFlow() {
        return new SignInSelector<>(this);
    }

    @Override
    protected RequirementsProvider<ContainerRequest> createValidator() {
        return new BosRequirementRules();
    }

    @Override
    protected SchedulingRequirementsProvider<ContainerRequest> createPinHandler() {
        return new PairFlagRule<>();
    }

    @Override
    protected ItemStepValidator<ContainerRequest> createDescriptionHandler() {
        return new ContainerConfirmRules();
    }

    @Override
    protected SummaryBinder<ContainerRequest> createSecondaryHandler() {
        return new ContainerExtraInfo<>();
    }

    /**
     * Mirrors createCollectionHandler: true gives AccelaRequiredPage and false gives
     * AccelaNotRequiredPage, so a commercial request pairs district assignment with the required
     * page.
     */
    @Override
    protected AccelaRequirementsSource<ContainerRequest> createFlowRenderer(RequestWrapper<ContainerRequest> f) {
        if (f.isCommercialServiceRequest()) {
            return new AccelaRequiredPage<>();
        } else {
            return new AccelaNotRequiredPage<>();
        }
    }

    @Override
    protected ViewRenderer createFormatter() {
        return new ServiceDayDisplay();
    }

    @Override
    protected PremiseTypeRequirementsSource<ContainerRequest> createVideoHandler() {
        return new ItemFlagRule<>();
    }

    @Override
    protected UnitNumberRequirementsSource<ContainerRequest> createSubmitHandler() {
        return new BooleanTrueStep<>();
    }

    @Override
    protected DetailsRequirementsSource<ContainerRequest> createDataSource() {
        return new CollapsibleDetailsView<>();
    }

    /**
     * Uses ConditionalWrapperSaver, where the truck-complaint and waste-assessment flows use
     * WrapperSaver.
     */
    @Override
    protected ScheduleCallback<ContainerRequest> createCheckHandler() {
        return new ConditionalWrapperSaver<>();
    }

    /**
     * The route is decided first by whether a location has been added and, if so, by whether its
     * data has account info; otherwise it is decided by the profile's isLadwpUser flag. For
     * example, a location with non-null account info gives SERVICE_REQUEST_BARKING_TEST. A
     * location with null info gives SERVICE_REQUEST_LOCATION, even for a user whose isLadwpUser is
     * true. No location and isLadwpUser true gives SERVICE_REQUEST_BARKING_TEST.
     */
    @Override
    public NavigationItem getFormat(RequestWrapper<ContainerRequest> f) {
        // The profile is read from the current session under the "EXTRA_USER_INFO" key before any
        // branch, even though it is only consulted when no location has been added.
        Session sessionManager = SessionManager.getCurrentSession();
        UserProfile userProfile = (UserProfile) sessionManager.getProperty("EXTRA_USER_INFO");

        // A location picked in the flow decides the route; otherwise the signed-in user does
        if (f.isLocationAdded()) {
            // The location data is read from the wrapper's arguments under the
            // "org.myla311.extras.LocationWrapper" key and cast to RequestData, so a value of a
            // different type there raises ClassCastException.
            RequestData data = (RequestData) f.getArgument("org.myla311.extras.LocationWrapper");
            // Only whether the account info is present matters; its contents are not inspected.
            if (data.getLadwpAccountInfo() != null) {
                return MenuRoutes.SERVICE_REQUEST_BARKING_TEST;
            } else {
                return MenuRoutes.SERVICE_REQUEST_LOCATION;
            }
        }

        if (userProfile.isLadwpUser()) {
            return MenuRoutes.SERVICE_REQUEST_BARKING_TEST;
        }

        // Reached only when no location was added and the profile's isLadwpUser returned false.
        return MenuRoutes.SERVICE_REQUEST_LOCATION;
    }
}
