/*
 * Hosts the details form for a sidewalk service request and returns the edited request to the
 * caller. The request type picks one of three details helpers. The helper builds its views into
 * the container, loads existing details on a fresh start, and saves and restores its own state. It
 * reports back through onComplete, which finishes with the wrapper, and through the listener
 * callbacks. Cancelling opens a host activity for SidewalkRepairDenyFragment, and the result code
 * it returns decides whether to finish with the saved request, finish with a clear intent, or go
 * home.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import com.welmelio.android.support.app.FragmentHostSupportActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;
import com.welmelio.android.support.app.NavigationIcon;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.ui.helper.DetailsHelper;
import org.dalrovio.myla311.ui.helper.MobilityDisabilityHelper;
import org.dalrovio.myla311.ui.helper.OnCompleteListener;
import org.dalrovio.myla311.ui.helper.SidewalkProblemRepairHelper;
import org.dalrovio.myla311.ui.helper.SidewalkRebateHelper;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.complaints.SidewalkAccessList;
import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.complaints.SidewalkRepairList;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class SidewalkRepairDetailsFragment extends NavigationDrawerFragment implements OnCompleteListener, SidewalkRepairErrorDialog.SidewalkRepairListener {
    private FormFieldPresenter<SidewalkRequest> helper;
    private RequestWrapper<SidewalkRequest> wrapper;

    /**
     * Created in onViewCreated from the request type; model loading, state saving and restoring,
     * and forwarded activity results all go through it.
     */
    private DetailsHelper sidewalkRepairUIHelper;

    /**
     * Simple sidewalk and rebate requests both read the repair list through loadFromOtherModel,
     * while access requests read the access list through loadFromModel. A missing list leaves the
     * helper's views as they were built.
     */
    private void setupUiFromRequest() {
        SidewalkRequest request = wrapper.getServiceRequest();
        SidewalkRequest.RequestType requestType = request.getType();

        switch(requestType) {
            case SIMPLE_SIDEWALK: {
                SidewalkRepairList sidewalkRepairList = request.getSidewalkRepairItemList();
                if (sidewalkRepairList == null) {
                    return;
                }

                // Only the first repair item is loaded into the form.
                SidewalkRepairDetails sidewalkRepairDetails = sidewalkRepairList.getSidewalkRepairItems().get(0);

                if (sidewalkRepairUIHelper != null) {
                    sidewalkRepairUIHelper.loadFromOtherModel(sidewalkRepairDetails);
                }
                break;
            }
            case ACCESS_REQUEST: {
                SidewalkAccessList sidewalkAccessList = request.getSidewalkAccessItemList();
                if (sidewalkAccessList == null) {
                    return;
                }

                // Only the first access item is loaded into the form.
                SidewalkAccessDetails sidewalkAccessDetails = sidewalkAccessList.getSidewalkAccessItems().get(0);

                if (sidewalkRepairUIHelper != null) {
                    sidewalkRepairUIHelper.loadFromModel(sidewalkAccessDetails);
                }
                break;
            }
            case REBATE_PROGRAM: {
                SidewalkRepairList sidewalkRepairList = request.getSidewalkRepairItemList();
                if (sidewalkRepairList == null) {
                    return;
                }

                SidewalkRepairDetails sidewalkRepairDetails = sidewalkRepairList.getSidewalkRepairItems().get(0);

                if (sidewalkRepairUIHelper != null) {
                    sidewalkRepairUIHelper.loadFromOtherModel(sidewalkRepairDetails);
                }
                break;
            }
            default: {
                // An unhandled request type fails loudly here, as it does in createUIHelper.
                throw new IllegalStateException("Helper not found for " + requestType.toString());
            }
        }
    }

    private void finishWithResult() {
        final Activity activity = getActivity();
        // A detached fragment has no activity, so no result is set.
        if (activity == null) {
            return;
        }

        Intent data = ServiceRequests.putWrapper(new Intent(), wrapper);
        activity.setResult(Activity.RESULT_OK, data);
        // finishAfterTransition lets any exit transition run before the activity closes.
        ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * Maps each request type to one helper class, each built from this fragment, the wrapper and
     * the form helper; the form helper must therefore be created first.
     */
    private DetailsHelper createUIHelper(SidewalkRequest.RequestType requestType) {
        switch(requestType) {
            case SIMPLE_SIDEWALK: {
                return new SidewalkProblemRepairHelper(this, wrapper, helper);
            }
            case REBATE_PROGRAM: {
                return new SidewalkRebateHelper(this, wrapper, helper);
            }
            case ACCESS_REQUEST: {
                return new MobilityDisabilityHelper(this, wrapper, helper);
            }
            default: {
                throw new IllegalStateException("Helper not found for " + requestType.toString());
            }
        }
    }

    /**
     * The launch modes used are 5 from onCancel and 4 after result 2 of request 1004. Request code
     * 1005 lets onActivityResult route the host's answer back.
     */
    private void launchDetailsHost(int launchMode) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("org.myla311.extras.LaunchMode", launchMode);
        // The wrapper is packed into the arguments so the host works on the same request.
        ServiceRequests.putWrapper(fragmentArgs, wrapper);

        FragmentHostSupportActivity.Builder provider = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(getContext())
                .withFragmentClass(SidewalkRepairDenyFragment.class)
                .withArguments(fragmentArgs);

        startActivityForResult(provider.build(), 1005);
    }

    private void restoreHelperState(Bundle savedInstanceState) {
        // No saved state means a fresh start, whose data was already loaded by setupUiFromRequest.
        if (savedInstanceState == null) {
            return;
        }

        if (sidewalkRepairUIHelper != null) {
            sidewalkRepairUIHelper.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onReviewEligibility() {
        String title = getString(R.string.sr_details_sidewalk_rebate_review_eligibility_requirements_title);
        // Opens the rebate rules page in a back-navigation web view screen, titled with the
        // eligibility requirements string.
        Bundle fragmentArgs = WebViewFragment.newArguments(title, NavigationIcon.NAVIGATION_BACK, "http://www.municipal.example/rebate-program-rules-and-regulations");

        FragmentHostSupportActivity.Builder provider = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(getContext())
                .withFragmentClass(BackNavigationFragment.class)
                .withArguments(fragmentArgs);
        startActivity(provider.build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, so the extras are only read for RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch(requestCode) {
            // Result of the host started by launchDetailsHost
            case 1005: {
                // The default of -1 matches none of 1, 2 or 3, so a missing extra does nothing.
                int result = data.getIntExtra("org.myla311.extras.Result", -1);
                if (result == 1) {
                    finishWithSavedRequest();
                } else if (result == 2) {
                    finishWithDefaultResult();
                } else if (result == 3) {
                    openMainNavigation();
                }
            break;
            } case 1004: {
                // Result 1 is passed on to the details helper, and result 2 opens the host with
                // launch mode 4.
                int result = data.getIntExtra("org.myla311.extras.Result", -1);
                if (result == 1) {
                    sidewalkRepairUIHelper.onActivityResult(requestCode, resultCode, data);
                } else if (result == 2) {
                    launchDetailsHost(4);
                }
                break;
            } default:  {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onComplete() {
        // The details helper calls this when its form is finished, and the edited request then
        // goes back to the caller.
        finishWithResult();
    }

    /**
     * Calls getActivity() with no null check, unlike finishWithResult.
     */
    public void finishWithDefaultResult() {
        // The clear intent comes from the request type screen's factory and, unlike
        // finishWithSavedRequest, carries no wrapper.
        Intent data = ServiceRequestTypeFragment.FACTORY.createClearIntent();
        final Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK, data);
        // Plain finish() is used here, so no exit transition runs, unlike finishWithResult.
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sidewalk_reapir_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_sidewalk_repair_details), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (sidewalkRepairUIHelper != null) {
            // The helper saves its own form state; nothing else from this screen goes into the
            // bundle.
            sidewalkRepairUIHelper.saveState(outState);
        }
    }

    @Override
    public void onCancel() {
        // Cancelling opens the host in launch mode 5, and its answer arrives in onActivityResult
        // under code 1005.
        launchDetailsHost(5);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // The wrapper and the form helper must exist before createUIHelper runs further down.
        wrapper = ServiceRequests.getWrapperFromBundle(args, savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle communicationBundle = new Bundle();
                communicationBundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(communicationBundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        ViewGroup container = view.findViewById(R.id.container);
        SidewalkRequest request = wrapper.getServiceRequest();
        SidewalkRequest.RequestType requestType = request.getType();

        // The request type fixes the helper, and an unknown type throws before any views are
        // attached.
        sidewalkRepairUIHelper = createUIHelper(requestType);
        if (sidewalkRepairUIHelper != null) {
            // The helper inflates its own views into the container, and both listeners point here
            // so onComplete and the dialog callbacks arrive in this fragment.
            sidewalkRepairUIHelper.attachView(getActivity().getLayoutInflater(), container);
            sidewalkRepairUIHelper.setDetailsListener(this);
            sidewalkRepairUIHelper.setConfirmListener(this);
        }

        // A fresh start loads the details from the request; after recreation restoreHelperState
        // applies the helper's saved state instead.
        if (savedInstanceState == null) {
            setupUiFromRequest();
        }

        restoreHelperState(savedInstanceState);
    }

    public void openMainNavigation() {
        // Jumps to the home route in the main navigation activity through the auxiliary host.
        getAuxNavigationHost().navigateToActivity(MainNavigationDrawerActivity.class, MenuRoutes.HOME);
    }

    public void finishWithSavedRequest() {
        // The intent carries the wrapper, so the caller gets the current request back.
        Intent data = ServiceRequestTypeFragment.FACTORY.createPreviousLocationIntent(wrapper);
        final Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        int id = view.getId();
        // Main navigation acts as back and secondary opens the drawer; every click reports as
        // handled.
        if (id == R.id.btnMainNavigation) {
            Activity activity = getActivity();
            activity.onBackPressed();
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
