/*
 * Pairs fragment classes with the menu item ids they are filed under, and switches the
 * account-related menu items between a signed-in set and a signed-out set. Each public constant is
 * a MenuRoute built from an R.id menu item id and a fragment class. Many routes share one id, so a
 * whole flow, such as the service-request screens, sits under a single menu entry, and only the
 * fragment class tells such routes apart. The constants are static final, so they are assigned
 * once when the class is first loaded and every caller shares the same instances.
 * updateMenuVisibility needs a Menu that already holds the five items it looks up, and it changes
 * no other item.
 */
package org.dalrovio.myla311.ui;

import android.view.Menu;

import com.LA.MyLA311.R;

import lib.support.ui.core.MenuRoute;

import org.dalrovio.myla311.ui.fragment.CityServiceDirectoryDescriptionFragment;
import org.dalrovio.myla311.ui.fragment.ForgotPasswordFragment;
import org.dalrovio.myla311.ui.fragment.EditServiceAddressFragment;
import org.dalrovio.myla311.ui.fragment.ReportWaterWasteFragment;
import org.dalrovio.myla311.ui.fragment.SinglePickerFragment;
import org.dalrovio.myla311.ui.fragment.WebPageFragment;
import org.dalrovio.myla311.ui.fragment.ForgotPasswordFragment2;
import org.dalrovio.myla311.ui.fragment.MainNavigationFragment;
import org.dalrovio.myla311.ui.fragment.AnimalComplaintDetailsFragment;
import org.dalrovio.myla311.ui.fragment.DirectoryFragment;
import org.dalrovio.myla311.ui.fragment.ForgotUsernameFragment;
import org.dalrovio.myla311.ui.fragment.ServiceRequestDetailsFragment;
import org.dalrovio.myla311.ui.fragment.ServiceNotCompleteFragment;
import org.dalrovio.myla311.ui.fragment.StreetTreeInspectionFragment;
import org.dalrovio.myla311.ui.fragment.AnimalConfinedDetailsFragment;
import org.dalrovio.myla311.ui.fragment.WebPageFragment2;
import org.dalrovio.myla311.ui.fragment.ContactInfoFragment;
import org.dalrovio.myla311.ui.fragment.StreetlightLocationFragment;
import org.dalrovio.myla311.ui.fragment.AnimalLooseDetailsFragment;
import org.dalrovio.myla311.ui.fragment.PopularCityServicesFragment;
import org.dalrovio.myla311.ui.fragment.GraffitiDetailsFragment;
import org.dalrovio.myla311.ui.fragment.TreeEmergencyDetailsFragment;
import org.dalrovio.myla311.ui.fragment.ContainerCommercialDetailsFragment;
import org.dalrovio.myla311.ui.fragment.MyServiceRequestHostFragment;
import org.dalrovio.myla311.ui.fragment.ServiceRequestFragment;
import org.dalrovio.myla311.ui.fragment.TreePermitDetailsFragment;
import org.dalrovio.myla311.ui.fragment.ConfinedWebViewFragment;
import org.dalrovio.myla311.ui.fragment.NuisanceBarkingDogsDetailsFragment;
import org.dalrovio.myla311.ui.fragment.ServiceRequestLocationFragment;
import org.dalrovio.myla311.ui.fragment.TruckComplaintDetailsFragment;
import org.dalrovio.myla311.ui.fragment.HomeFragment;
import org.dalrovio.myla311.ui.fragment.ObstructionDetailsFragment;
import org.dalrovio.myla311.ui.fragment.AnimalServicesWebFragment;
import org.dalrovio.myla311.ui.fragment.ContainerDetailsFragment;
import org.dalrovio.myla311.ui.fragment.ServiceRequestPage49;
import org.dalrovio.myla311.ui.fragment.OperationComplaintDetailsFragment;
import org.dalrovio.myla311.ui.fragment.ServiceRequestSubmittedFragment;
import org.dalrovio.myla311.ui.fragment.TwitterWidgetFragment;
import org.dalrovio.myla311.ui.fragment.LadwpPermissionFragment;
import org.dalrovio.myla311.ui.fragment.OtherServicesFragment;
import org.dalrovio.myla311.ui.fragment.WebPageFragment3;
import org.dalrovio.myla311.ui.fragment.HomeFragment2;
import org.dalrovio.myla311.ui.fragment.CriminalActivityDetailsFragment;
import org.dalrovio.myla311.ui.fragment.DeadAnimalRemovalDetailsFragment;
import org.dalrovio.myla311.ui.fragment.LadwpWebViewFragment;
import org.dalrovio.myla311.ui.fragment.ServiceRequestPage36;
import org.dalrovio.myla311.ui.fragment.ServiceRequestTypeFragment;
import org.dalrovio.myla311.ui.fragment.BosDetailsFragment;
import org.dalrovio.myla311.ui.fragment.DocklessMobilityDetailsFragment;
import org.dalrovio.myla311.ui.fragment.LandMudSlideDetailsFragment;
import org.dalrovio.myla311.ui.fragment.ParkGraffitiTrashDetailsFragment;
import org.dalrovio.myla311.ui.fragment.LanguageSelectionFragment;
import org.dalrovio.myla311.ui.fragment.ParkHomelessnessDetailsFragment;
import org.dalrovio.myla311.ui.fragment.YoutubeAllVideosFragment;
import org.dalrovio.myla311.ui.fragment.DoublePickerDetailsFragment;
import org.dalrovio.myla311.ui.fragment.SettingsFragment;
import org.dalrovio.myla311.ui.fragment.YoutubeVideoDetailFragment;
import org.dalrovio.myla311.ui.fragment.BillPayFragment;
import org.dalrovio.myla311.ui.fragment.ParkSrLocationFragment;
import org.dalrovio.myla311.ui.fragment.HcidlaBillPayFragment;
import org.dalrovio.myla311.ui.fragment.ContactInfoFragment2;
import org.dalrovio.myla311.ui.fragment.ParkTreesAnimalsFragment;
import org.dalrovio.myla311.ui.fragment.BillPayLadwpFragment;
import org.dalrovio.myla311.ui.fragment.ParkingMeterFragment;
import org.dalrovio.myla311.ui.fragment.SidewalkRepairDetailsFragment;
import org.dalrovio.myla311.ui.fragment.BinComplaintDetailsFragment;
import org.dalrovio.myla311.ui.fragment.MyAccountFragment;
import org.dalrovio.myla311.ui.fragment.ResultFragment;
import org.dalrovio.myla311.ui.fragment.CityServiceDescriptionFragment;
import org.dalrovio.myla311.ui.fragment.BarcodeScannerFragment;
import org.dalrovio.myla311.ui.fragment.WebPageFragment4;
import org.dalrovio.myla311.ui.fragment.NotificationSettingsFragment;
import org.dalrovio.myla311.ui.fragment.PermitInspectionDetailsFragment;
import org.dalrovio.myla311.ui.fragment.SignInErrorWebFragment;
import org.dalrovio.myla311.ui.fragment.ChangePasswordFragment;
import org.dalrovio.myla311.ui.fragment.EmergencyAnimalServicesFragment;
import org.dalrovio.myla311.ui.fragment.ScheduledInspectionsFragment;
import org.dalrovio.myla311.ui.fragment.SignInFragment;
import org.dalrovio.myla311.ui.fragment.BulkyItemDetailsFragment;
import org.dalrovio.myla311.ui.fragment.ChangePasswordFragment2;
import org.dalrovio.myla311.ui.fragment.PrivatePropertyViolationDetailsFragment;
import org.dalrovio.myla311.ui.fragment.CityInfoFragment2;
import org.dalrovio.myla311.ui.fragment.MetalHouseholdApplianceDetailsFragment;
import org.dalrovio.myla311.ui.fragment.EditProfileAddressFragment;
import org.dalrovio.myla311.ui.fragment.WebViewFragment2;
import org.dalrovio.myla311.ui.fragment.SignUpConfirmationFragment;
import org.dalrovio.myla311.ui.fragment.AboutFragment;
import org.dalrovio.myla311.ui.fragment.ReceptacleDetailsFragment;
import org.dalrovio.myla311.ui.fragment.SignUpFragment;
import org.dalrovio.myla311.ui.fragment.AboutFragment2;
import org.dalrovio.myla311.ui.fragment.MinimumWageFragment;
import org.dalrovio.myla311.ui.fragment.FeedbackDetailsFragment;
import org.dalrovio.myla311.ui.fragment.SecurityDetailsFragment;
import org.dalrovio.myla311.ui.fragment.ReceptacleLocationFragment;
import org.dalrovio.myla311.ui.fragment.CityNewsFragment;
import org.dalrovio.myla311.ui.fragment.ForHireVehicleDetailsFragment;
import org.dalrovio.myla311.ui.fragment.SignUpHostFragment;

/**
 * Every member is static, so nothing here needs an instance. Routes are assigned in declaration
 * order while the class initialises, and no field refers to another, so a route read from outside
 * is already set.
 */
public class MenuRoutes {

    /**
     * This is the only route on R.id.itemHome. The other home fragment, HomeFragment2, is filed
     * under itemProxy on the NEW_HOME line instead.
     */
    public static final MenuRoute HOME = new MenuRoute(R.id.itemHome, HomeFragment.class);
    /**
     * R.id.itemProxy is shared by routes for unrelated screens: home, account recovery, the
     * submitted-request screen, web pages, the parking meter, the barcode scanner and scheduled
     * inspections. updateMenuVisibility never looks this id up, so sign-in state does not change
     * that item's visibility here.
     */
    public static final MenuRoute OTHER_SERVICES = new MenuRoute(R.id.itemProxy, OtherServicesFragment.class);
    /**
     * This route has the same id as OTHER_SERVICES. Two routes with equal ids differ only in their
     * fragment class, so any lookup that keys on the menu id alone cannot tell them apart.
     */
    public static final MenuRoute NEW_HOME = new MenuRoute(R.id.itemProxy, HomeFragment2.class);
    /**
     * The three itemSignUp routes (SignUpHostFragment, SignUpFragment and
     * SignUpConfirmationFragment) sit under an item that updateMenuVisibility hides whenever
     * isSignedIn is true.
     */
    public static final MenuRoute SIGN_UP_HOST = new MenuRoute(R.id.itemSignUp, SignUpHostFragment.class);
    public static final MenuRoute SIGN_UP = new MenuRoute(R.id.itemSignUp, SignUpFragment.class);
    public static final MenuRoute SIGN_UP_CONFIRMATION = new MenuRoute(R.id.itemSignUp, SignUpConfirmationFragment.class);
    /**
     * This route opens ForgotPasswordFragment2. The class ForgotPasswordFragment is the one bound
     * to LADWP_VIEW three lines down, so go by the class, not the constant name, when tracing
     * where a route lands.
     */
    public static final MenuRoute FORGOT_PASSWORD = new MenuRoute(R.id.itemProxy, ForgotPasswordFragment2.class);
    public static final MenuRoute FORGOT_USERNAME = new MenuRoute(R.id.itemProxy, ForgotUsernameFragment.class);
    /**
     * This route opens LadwpWebViewFragment. SignInErrorWebFragment is reached through
     * SERVICE_REQUEST_ERROR further down, so changing the class here moves every navigation that
     * uses this constant.
     */
    public static final MenuRoute SIGN_IN_ERROR = new MenuRoute(R.id.itemProxy, LadwpWebViewFragment.class);
    public static final MenuRoute LADWP_VIEW = new MenuRoute(R.id.itemProxy, ForgotPasswordFragment.class);

    /**
     * Both itemMyServiceRequest routes sit under an item that updateMenuVisibility shows only
     * while isSignedIn is true.
     */
    public static final MenuRoute MY_REQUESTS = new MenuRoute(R.id.itemMyServiceRequest, MyServiceRequestHostFragment.class);
    public static final MenuRoute REQUEST_DETAILS = new MenuRoute(R.id.itemMyServiceRequest, ServiceRequestDetailsFragment.class);

    /**
     * The itemServiceRequest routes start here: type choice, the generic details screen, the
     * location screens, photo and contact steps, and then one route per request-specific details
     * fragment.
     */
    public static final MenuRoute REQUEST_SERVICE_TYPE = new MenuRoute(R.id.itemServiceRequest, ServiceRequestTypeFragment.class);
    public static final MenuRoute SERVICE_REQUEST_DETAILS = new MenuRoute(R.id.itemServiceRequest, ServiceRequestFragment.class);
    public static final MenuRoute SERVICE_REQUEST_LOCATION = new MenuRoute(R.id.itemServiceRequest, ServiceRequestLocationFragment.class);
    /**
     * Location screens come in four fragment classes on the same id. This class holds no rule for
     * picking one, so the caller must choose the constant.
     */
    public static final MenuRoute SERVICE_REQUEST_LOCATION_STREETLIGHT = new MenuRoute(R.id.itemServiceRequest, StreetlightLocationFragment.class);
    public static final MenuRoute SERVICE_REQUEST_LOCATION_PARK = new MenuRoute(R.id.itemServiceRequest, ParkSrLocationFragment.class);
    public static final MenuRoute SERVICE_REQUEST_LOCATION_RECEPTACLE = new MenuRoute(R.id.itemServiceRequest, ReceptacleLocationFragment.class);

    /**
     * The photo step opens ResultFragment under the request-flow id.
     */
    public static final MenuRoute SERVICE_REQUEST_PHOTO = new MenuRoute(R.id.itemServiceRequest, ResultFragment.class);
    public static final MenuRoute SERVICE_REQUEST_CONTACT_INFO = new MenuRoute(R.id.itemServiceRequest, ContactInfoFragment.class);

    /**
     * The submitted-request screen moves off itemServiceRequest onto itemProxy, unlike the request
     * steps before it.
     */
    public static final MenuRoute SERVICE_REQUEST_SUBMITTED = new MenuRoute(R.id.itemProxy, ServiceRequestSubmittedFragment.class);


    /**
     * These two constants use SinglePickerFragment and DoublePickerDetailsFragment.
     * BulkyItemDetailsFragment and GraffitiDetailsFragment have separate routes of their own
     * further down.
     */
    public static final MenuRoute SERVICE_REQUEST_BULKY_ITEM = new MenuRoute(R.id.itemServiceRequest, SinglePickerFragment.class);
    public static final MenuRoute SERVICE_REQUEST_GRAFFITI = new MenuRoute(R.id.itemServiceRequest, DoublePickerDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_BOS = new MenuRoute(R.id.itemServiceRequest, BosDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_CRIMINAL_ACTIVITY = new MenuRoute(R.id.itemServiceRequest, CriminalActivityDetailsFragment.class);

    /**
     * This is a second bulky-item route, this one on BulkyItemDetailsFragment. Both bulky-item
     * routes keep the itemServiceRequest id.
     */
    public static final MenuRoute SERVICE_REQUEST_BULKY_ITEM_DETAILS = new MenuRoute(R.id.itemServiceRequest, BulkyItemDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_METAL_APPLICANCE = new MenuRoute(R.id.itemServiceRequest, MetalHouseholdApplianceDetailsFragment.class);

    /**
     * The tree and water routes each bind one details fragment. SERVICE_REQUEST_LADWP_WATER_LEAK
     * opens ReportWaterWasteFragment.
     */
    public static final MenuRoute SERVICE_REQUEST_STREET_TREE_INSPECTION = new MenuRoute(R.id.itemServiceRequest, StreetTreeInspectionFragment.class);
    public static final MenuRoute SERVICE_REQUEST_TREE_EMERGENCY = new MenuRoute(R.id.itemServiceRequest, TreeEmergencyDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_LADWP_WATER_LEAK = new MenuRoute(R.id.itemServiceRequest, ReportWaterWasteFragment.class);

    public static final MenuRoute SERVICE_REQUEST_OBSTRUCTION = new MenuRoute(R.id.itemServiceRequest, ObstructionDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_GRAFFITI_STREET = new MenuRoute(R.id.itemServiceRequest, GraffitiDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_SERVICE_NOT_COMPLETE = new MenuRoute(R.id.itemServiceRequest, ServiceNotCompleteFragment.class);
    public static final MenuRoute SERVICE_REQUEST_FEEDBACK_OR_COMPLIMENT = new MenuRoute(R.id.itemServiceRequest, FeedbackDetailsFragment.class);
    /**
     * SERVICE_REQUEST_REMOVE_DEAD_ANIMAL opens DeadAnimalRemovalDetailsFragment, while
     * SERVICE_REQUEST_DEAD_ANIMAL_REMOVAL further down opens ServiceRequestPage36. They are
     * distinct routes with the same menu id.
     */
    public static final MenuRoute SERVICE_REQUEST_REMOVE_DEAD_ANIMAL = new MenuRoute(R.id.itemServiceRequest, DeadAnimalRemovalDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_ANIMAL_LOOSE = new MenuRoute(R.id.itemServiceRequest, AnimalLooseDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_ANIMAL_CONFINED = new MenuRoute(R.id.itemServiceRequest, AnimalConfinedDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_ANIMAL_COMPLAINT = new MenuRoute(R.id.itemServiceRequest, AnimalComplaintDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_NUISANCE_BARKING_DOG = new MenuRoute(R.id.itemServiceRequest, NuisanceBarkingDogsDetailsFragment.class);
    /**
     * The next routes open WebPageFragment4, AnimalServicesWebFragment and ConfinedWebViewFragment
     * but stay under itemServiceRequest. The later WebPageFragment2 and WebPageFragment3 routes
     * are filed under itemProxy.
     */
    public static final MenuRoute SERVICE_REQUEST_EMERGENCY_ANIMAL_HEALTH = new MenuRoute(R.id.itemServiceRequest, EmergencyAnimalServicesFragment.class);
    public static final MenuRoute SERVICE_REQUEST_EMERGENCY_ANIMAL_HEALTH_34 = new MenuRoute(R.id.itemServiceRequest, WebPageFragment4.class);
    public static final MenuRoute SERVICE_REQUEST_ANIMAL_EMERGENCY_SERVICES = new MenuRoute(R.id.itemServiceRequest, AnimalServicesWebFragment.class);
    public static final MenuRoute SERVICE_REQUEST_ANIMAL_CONFINED_37 = new MenuRoute(R.id.itemServiceRequest, ConfinedWebViewFragment.class);
    public static final MenuRoute SERVICE_REQUEST_TREE_PERMIT = new MenuRoute(R.id.itemServiceRequest, TreePermitDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_SIDEWALK_REPAIR = new MenuRoute(R.id.itemServiceRequest, SidewalkRepairDetailsFragment.class);

    /**
     * The four routes in this group keep the request-flow id. One of them opens
     * ServiceRequestPage36 rather than a details fragment.
     */
    public static final MenuRoute SERVICE_REQUEST_OPERATION_COMPLAINT = new MenuRoute(R.id.itemServiceRequest, OperationComplaintDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_BIN_COMPLAINT = new MenuRoute(R.id.itemServiceRequest, BinComplaintDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_TRUCK_COMPLAINT = new MenuRoute(R.id.itemServiceRequest, TruckComplaintDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_DEAD_ANIMAL_REMOVAL = new MenuRoute(R.id.itemServiceRequest, ServiceRequestPage36.class);

    /**
     * The three park routes are separate from SERVICE_REQUEST_LOCATION_PARK, which opens
     * ParkSrLocationFragment for the location step.
     */
    public static final MenuRoute SERVICE_REQUEST_PARK_GRAFFITI_TRASH = new MenuRoute(R.id.itemServiceRequest, ParkGraffitiTrashDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_PARK_HOMELESSNESS = new MenuRoute(R.id.itemServiceRequest, ParkHomelessnessDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_PARK_TREES_ANIMALS = new MenuRoute(R.id.itemServiceRequest, ParkTreesAnimalsFragment.class);

    /**
     * The two container routes differ only in their class: ContainerCommercialDetailsFragment and
     * ContainerDetailsFragment.
     */
    public static final MenuRoute SERVICE_REQUEST_CONTAINER_CS_COMPLAINT = new MenuRoute(R.id.itemServiceRequest, ContainerCommercialDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_CONTAINER = new MenuRoute(R.id.itemServiceRequest, ContainerDetailsFragment.class);

    /**
     * SERVICE_REQUEST_CONCESSION_RECEPTACLE opens ReceptacleDetailsFragment. The location screen
     * for receptacles, ReceptacleLocationFragment, has its own route above.
     */
    public static final MenuRoute SERVICE_REQUEST_LAND_MUD_SLIDE = new MenuRoute(R.id.itemServiceRequest, LandMudSlideDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_CONCESSION_RECEPTACLE = new MenuRoute(R.id.itemServiceRequest, ReceptacleDetailsFragment.class);
    /**
     * SERVICE_REQUEST_BICYCLE opens DocklessMobilityDetailsFragment.
     */
    public static final MenuRoute SERVICE_REQUEST_BICYCLE = new MenuRoute(R.id.itemServiceRequest, DocklessMobilityDetailsFragment.class);
    public static final MenuRoute SERVICE_REQUEST_PRIVATE_PROPERTY_VIOLATION = new MenuRoute(R.id.itemServiceRequest, PrivatePropertyViolationDetailsFragment.class);

    /**
     * SERVICE_REQUEST_PERMIT_PARKING opens WebViewFragment2 while keeping the request-flow id.
     */
    public static final MenuRoute SERVICE_REQUEST_PERMIT_PARKING = new MenuRoute(R.id.itemServiceRequest, WebViewFragment2.class);
    public static final MenuRoute SERVICE_REQUEST_FOR_HIRE_VEHICLE = new MenuRoute(R.id.itemServiceRequest, ForHireVehicleDetailsFragment.class);

    public static final MenuRoute SERVICE_REQUEST_PERMIT_INSPECTION = new MenuRoute(R.id.itemServiceRequest, PermitInspectionDetailsFragment.class);

    /**
     * CITY_INFO is the only route on itemCityInfo, and it opens CityInfoFragment2.
     */
    public static final MenuRoute CITY_INFO = new MenuRoute(R.id.itemCityInfo, CityInfoFragment2.class);

    /**
     * Five routes share itemServiceDirectory: the directory, its description screen, a web page,
     * the popular services list and that list's description screen.
     */
    public static final MenuRoute SERVICE_DIRECTORY = new MenuRoute(R.id.itemServiceDirectory, DirectoryFragment.class);

    public static final MenuRoute CITY_SERVICE_DESCRIPTION = new MenuRoute(R.id.itemServiceDirectory, CityServiceDirectoryDescriptionFragment.class);

    public static final MenuRoute CITY_SERVICE_WEB = new MenuRoute(R.id.itemServiceDirectory, WebPageFragment.class);

    public static final MenuRoute POPULAR_CITY_SERVICES = new MenuRoute(R.id.itemServiceDirectory, PopularCityServicesFragment.class);

    public static final MenuRoute POPULAR_CITY_SERVICE_DESCRIPTION = new MenuRoute(R.id.itemServiceDirectory, CityServiceDescriptionFragment.class);

    /**
     * Three bill-pay screens share itemBillPay. BILL_PAY_WEB opens BillPayLadwpFragment and
     * BILL_PAY_HOUSING opens HcidlaBillPayFragment.
     */
    public static final MenuRoute BILL_PAY = new MenuRoute(R.id.itemBillPay, BillPayFragment.class);
    public static final MenuRoute BILL_PAY_WEB = new MenuRoute(R.id.itemBillPay, BillPayLadwpFragment.class);
    public static final MenuRoute BILL_PAY_HOUSING = new MenuRoute(R.id.itemBillPay, HcidlaBillPayFragment.class);

    /**
     * Five routes share itemCityNews. CITY_TWITTER_WEB opens MainNavigationFragment, not a Twitter
     * fragment.
     */
    public static final MenuRoute CITY_TWITTER = new MenuRoute(R.id.itemCityNews, TwitterWidgetFragment.class);
    public static final MenuRoute CITY_NEWS = new MenuRoute(R.id.itemCityNews, CityNewsFragment.class);
    public static final MenuRoute CITY_YOUTUBE = new MenuRoute(R.id.itemCityNews, YoutubeAllVideosFragment.class);
    public static final MenuRoute CITY_YOUTUBE_DESCRIPTION = new MenuRoute(R.id.itemCityNews, YoutubeVideoDetailFragment.class);
    public static final MenuRoute CITY_TWITTER_WEB = new MenuRoute(R.id.itemCityNews, MainNavigationFragment.class);

    /**
     * Both settings routes share itemSettings and differ only in their fragment class.
     */
    public static final MenuRoute SETTINGS = new MenuRoute(R.id.itemSettings, SettingsFragment.class);
    public static final MenuRoute SETTINGS_LANGUAGE = new MenuRoute(R.id.itemSettings, LanguageSelectionFragment.class);

    /**
     * ABOUT_US_WEB opens AboutFragment2 under the same itemAbout id as ABOUT_US.
     */
    public static final MenuRoute ABOUT_US = new MenuRoute(R.id.itemAbout, AboutFragment.class);
    public static final MenuRoute ABOUT_US_WEB = new MenuRoute(R.id.itemAbout, AboutFragment2.class);

    /**
     * CITY_WAGE_CLAIM has its own id, itemCityWageClaim. PARKING_METER on the next line goes under
     * itemProxy.
     */
    public static final MenuRoute CITY_WAGE_CLAIM = new MenuRoute(R.id.itemCityWageClaim, MinimumWageFragment.class);
    public static final MenuRoute PARKING_METER = new MenuRoute(R.id.itemProxy, ParkingMeterFragment.class);

    /**
     * The eight itemMyAccount routes run to the end of this block. All of them sit under an item
     * shown only when updateMenuVisibility gets isSignedIn true.
     */
    public static final MenuRoute MY_ACCOUNT = new MenuRoute(R.id.itemMyAccount, MyAccountFragment.class);
    public static final MenuRoute MY_ACCOUNT_CONTACT_INFO = new MenuRoute(R.id.itemMyAccount, ContactInfoFragment2.class);
    /**
     * Both change-password classes have routes here. This constant opens ChangePasswordFragment2,
     * and MY_ACCOUNT_CHANGE_PASSWORD_UNTESTED below opens ChangePasswordFragment.
     */
    public static final MenuRoute MY_ACCOUNT_CHANGE_PASSWORD = new MenuRoute(R.id.itemMyAccount, ChangePasswordFragment2.class);
    public static final MenuRoute MY_ACCOUNT_NOTIFICATION_SETTINGS = new MenuRoute(R.id.itemMyAccount, NotificationSettingsFragment.class);
    public static final MenuRoute MY_ACCOUNT_SECURITY_DETAILS = new MenuRoute(R.id.itemMyAccount, SecurityDetailsFragment.class);
    /**
     * The two address-edit routes use different classes: EditProfileAddressFragment here and
     * EditServiceAddressFragment on the next line.
     */
    public static final MenuRoute MY_ACCOUNT_PROFILE_ADDRESS_EDIT = new MenuRoute(R.id.itemMyAccount, EditProfileAddressFragment.class);
    public static final MenuRoute MY_ACCOUNT_ADDRESS_EDIT = new MenuRoute(R.id.itemMyAccount, EditServiceAddressFragment.class);
    public static final MenuRoute MY_ACCOUNT_CHANGE_PASSWORD_UNTESTED = new MenuRoute(R.id.itemMyAccount, ChangePasswordFragment.class);

    /**
     * The itemSignIn routes sit under an item that updateMenuVisibility hides while isSignedIn is
     * true.
     */
    public static final MenuRoute SIGN_IN = new MenuRoute(R.id.itemSignIn, SignInFragment.class);

    /**
     * SIGN_IN_ADAPTER opens LadwpPermissionFragment under the same itemSignIn id as SIGN_IN.
     */
    public static final MenuRoute SIGN_IN_ADAPTER = new MenuRoute(R.id.itemSignIn, LadwpPermissionFragment.class);

    /**
     * This route opens ServiceRequestPage49 under the request-flow id.
     */
    public static final MenuRoute SERVICE_REQUEST_BARKING_TEST = new MenuRoute(R.id.itemServiceRequest, ServiceRequestPage49.class);
    /**
     * The three error routes are on itemProxy and open SignInErrorWebFragment, WebPageFragment3
     * and WebPageFragment2 in that order.
     */
    public static final MenuRoute SERVICE_REQUEST_ERROR = new MenuRoute(R.id.itemProxy, SignInErrorWebFragment.class);
    public static final MenuRoute SERVICE_REQUEST_ERROR_ANIMAL = new MenuRoute(R.id.itemProxy, WebPageFragment3.class);
    public static final MenuRoute SERVICE_REQUEST_ERROR_IDENTIFIER = new MenuRoute(R.id.itemProxy, WebPageFragment2.class);

    /**
     * The barcode scanner is filed under itemProxy, so its item's visibility is not managed by
     * updateMenuVisibility.
     */
    public static final MenuRoute BARCODE_SCANNER = new MenuRoute(R.id.itemProxy, BarcodeScannerFragment.class);

    /**
     * The scheduled-inspections screen is also on itemProxy.
     */
    public static final MenuRoute OBTAIN_SCHEDULED_INSPECTIONS = new MenuRoute(R.id.itemProxy, ScheduledInspectionsFragment.class);


    // Signed-in users see their requests, account and sign-out; others see sign-up and sign-in.
    public static void updateMenuVisibility(Menu menu, boolean isSignedIn) {
        // Both branches set the same five items, each to the opposite value, so the result depends
        // only on isSignedIn and not on what was visible before. A repeat call with the same flag
        // changes nothing. Menu.findItem returns null for an id the menu lacks, so the menu passed
        // in must hold all five ids or setVisible throws.
        if (isSignedIn) {
            // Each call sets one item on its own, so the order of these five lines does not affect
            // the outcome.
            menu.findItem(R.id.itemSignUp).setVisible(false);
            menu.findItem(R.id.itemSignIn).setVisible(false);
            menu.findItem(R.id.itemMyServiceRequest).setVisible(true);
            menu.findItem(R.id.itemMyAccount).setVisible(true);
            // No MenuRoute in this class uses itemSignOut; only its visibility is handled here.
            menu.findItem(R.id.itemSignOut).setVisible(true);
        } else {
            // This branch mirrors the signed-in one: every true there is false here, and every
            // false there is true here.
            menu.findItem(R.id.itemSignUp).setVisible(true);
            menu.findItem(R.id.itemSignIn).setVisible(true);
            // Hiding these two items hides the entries behind MY_REQUESTS, REQUEST_DETAILS and the
            // eight MY_ACCOUNT routes. The route constants themselves stay defined and reachable
            // in code.
            menu.findItem(R.id.itemMyServiceRequest).setVisible(false);
            menu.findItem(R.id.itemMyAccount).setVisible(false);
            // Sign-out is hidden together with the account items, so a signed-out menu shows only
            // the sign-up and sign-in entries of these five.
            menu.findItem(R.id.itemSignOut).setVisible(false);
        }
    }
}
