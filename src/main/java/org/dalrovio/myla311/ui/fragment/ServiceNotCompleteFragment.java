/*
 * Edits the "service not complete" details of a service request held in a RequestWrapper.
 * onViewCreated reads the wrapper, builds a FormFieldPresenter from it and wires a Yes/No radio
 * group; the checked button picks which DetailsItemCallbacks helper is built and attached into the
 * container view. On first creation the group and helper are filled from the stored request; on
 * recreation the saved bundle restores the checked button and the helper's own state. hideLoading
 * writes the choice back as "Y" or "N" and asks the helper to refresh and proceed. showLoading
 * applies the schedule and location extras and returns the wrapper as the activity's OK result,
 * while showError starts a CALL_PHONE permission flow that ends in a confirm dialog and a direct
 * call.
 */
package org.dalrovio.myla311.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.media.CameraSupport;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationMode;
import f.d.a.b.permission.PermissionHandler;
import f.d.a.b.permission.PermissionHandlerFactory;

import com.welmelio.android.support.app.NavigationDrawerFragment;
import com.welmelio.android.support.widget.SnackbarHelper;

import org.dalrovio.myla311.dao.ConfigurationDao;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.ServiceNotCompleteDetail;
import org.dalrovio.myla311.complaints.ServiceNotCompleteItems;
import org.dalrovio.myla311.complaints.ServiceNotCompleteList;
import org.dalrovio.myla311.complaints.ServiceNotCompleteReport;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.dialog.DialogTag;
import org.dalrovio.myla311.dialog.PhoneCallDialog;
import org.dalrovio.myla311.ui.helper.DetailsItemCallbacks;
import org.dalrovio.myla311.ui.helper.ProgressView;
import org.dalrovio.myla311.ui.helper.SncBySrNumberFragment;

public class ServiceNotCompleteFragment extends NavigationDrawerFragment
        implements ProgressView, DialogTag
{
    /**
     * Request wrapper
     */
    private RequestWrapper<ServiceRequest2> wrapper;
    /**
     * Service helper
     */
    private FormFieldPresenter<ServiceRequest2> helper;
    /**
     * Details items helper functions for the fragment
     */
    private DetailsItemCallbacks serviceNotCompleteUIHelper;
    /**
     * Permission helper
     */
    private PermissionHandler<Fragment> permissionRequest;

    /**
     * Callback when a reporting type has been selected {@code Yes/No} radio group button
     * @param group reporting type group
     * @param checkedId checked button id
     */
    private void onReportingTypeChanged(RadioGroup group, int checkedId)
    {
        // The group's current checked id is used, not checkedId. When the group is cleared this is
        // -1, and createServiceHelper throws IllegalStateException.
        selectServiceHelper(group.getCheckedRadioButtonId());
    }

    private void onPhoneNumberSelected(final String phNumber)
    {
        dialPhoneNumber(phNumber);
    }

    /**
     * Places a call to the given number
     * @param number dial pad number
     */
    private void dialPhoneNumber(String number)
    {
        // ACTION_CALL starts the call without showing the dialer, so it needs the CALL_PHONE
        // permission that requestCallPermission asks for first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));

        Activity context = getActivity();
        // The call starts only when CameraSupport.canHandleIntent returns true; otherwise the tap
        // does nothing.
        if (CameraSupport.canHandleIntent(context, intent))
        {
            startActivity(intent);
        }
    }

    /**
     * Selects the details helper for the checked reporting type
     *
     * @param selectedId selected reporting type radio button
     * @throws IllegalStateException if the helper for {@code selectedId} is not available
     */
    private void selectServiceHelper(int selectedId)
    {
        // Each selection change replaces the field with a new helper, which is attached to
        // viewGroup and given this fragment as its options and details listener.
        serviceNotCompleteUIHelper = createServiceHelper(selectedId);
        if (serviceNotCompleteUIHelper != null)
        {
            serviceNotCompleteUIHelper.attachView(getActivity().getLayoutInflater(), viewGroup);
            serviceNotCompleteUIHelper.setOptions(this);
            serviceNotCompleteUIHelper.setDetailsListener(this);
        }
    }

    private void requestCallPermission(final String phNumber)
    {
        // A new handler is made for each request and kept in the field, so
        // onRequestPermissionsResult can pass the system's answer to it.
        permissionRequest = PermissionHandlerFactory.create();
        permissionRequest.setRationale(getString(R.string.permission_rationale_call));
        permissionRequest.setCallback(new PermissionHandler.Callback()
        {
            private void onSettingsClicked(View view)
            {
                permissionRequest.openSettings(ServiceNotCompleteFragment.this);
            }

            @Override
            public void onPermissionsDenied(String[] permissions)
            {
                final int duration = 0;
                SnackbarHelper.makeFromResourceInFragment(ServiceNotCompleteFragment.this, R.string.permission_rationale_call, duration)
                        .setAction(R.string.permission_label_settings, view -> onSettingsClicked(view))
                        .show();
            }

            @Override
            public void onPermissionsGranted(String[] permissions)
            {
               // proceed with call
                showCallConfirmDialog(phNumber);
            }
        });

        // The answer arrives later through onRequestPermissionsResult, which forwards it to the
        // callback above.
        permissionRequest.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE});
    }

    private void showCallConfirmDialog(String phNumber)
    {
        ConfigurationDao.getConfiguration();
        PhoneCallDialog dialog = new PhoneCallDialog();
        dialog.setPhNumber(phNumber);
        // The dialog hands back the number to call, which then goes to dialPhoneNumber.
        dialog.setOnCallClickListener(s -> onPhoneNumberSelected(s));
        dialog.show(getActivity());
    }

    /**
     * Restores the saved reporting type selection and helper state
     * @param savedInstance saved instance
     */
    public void restoreSavedState(Bundle savedInstance)
    {
        // A null bundle means first creation; populateServiceDetails has already set the view from
        // the request.
        if (savedInstance == null)
            return;

        // These keys must match the ones written in onSaveInstanceState. A missing key reads as false.
        boolean isYesSelected = savedInstance.getBoolean("CHECKED_YES");
        boolean isNoSelected = savedInstance.getBoolean("CHECKED_NO");

        // Yes wins if both flags are set. check() fires the group listener, which builds and
        // attaches a helper, so the helper exists by the restoreState call below only if a button
        // was checked here.
        if (isYesSelected)
            reportingType.check(R.id.radioBtnYes);
        else if (isNoSelected)
            reportingType.check(R.id.radioBtnNo);

        if (serviceNotCompleteUIHelper != null)
            serviceNotCompleteUIHelper.restoreState(savedInstance);
    }

    private void populateServiceDetails()
    {
        // The wrapped request must be a DetailedServiceRequest, or the cast throws
        // ClassCastException.
        final DetailedServiceRequest sr = (DetailedServiceRequest) wrapper.getServiceRequest();
        final String reportType = sr.getReportingType();

        // With a blank reporting type no button is checked, no helper is built, and no details are
        // shown.
        if (StringUtils.isBlank(reportType))
            return;

        // Checking a button fires the group listener, which builds the helper the switch below
        // uses. Any value other than "Y" or "N" leaves the helper null, so no details are shown.
        if (reportType.equals("Y"))
            reportingType.check(R.id.radioBtnYes);
        else if (reportType.equals("N"))
            reportingType.check(R.id.radioBtnNo);

        final DetailedServiceRequest.RequestType requestType = sr.getType();
        switch (requestType)
        {
            case RESIDENTIAL:
            {
                final ServiceNotCompleteList scList = sr.getServiceNotCompleteItemList();
                if (scList == null)
                    return;

                // Only the first item is shown, and the list must hold at least one, or get(0)
                // throws IndexOutOfBoundsException.
                final ServiceNotCompleteReport scReport = scList.getServiceNotCompleteItems().get(0);
                if (serviceNotCompleteUIHelper != null)
                    serviceNotCompleteUIHelper.showDetails(scReport);
                break;
            }

            case COMMERCIAL:
            {
                final ServiceNotCompleteItems sncList = sr.getFrServiceNotCompleteItemList();
                if (sncList == null)
                    return;

                // As with residential requests, only the first item is bound, and an empty list
                // makes get(0) throw.
                final ServiceNotCompleteDetail scNotCompleteDetail = sncList.getFrServiceNotCompleteItems().get(0);
                if (serviceNotCompleteUIHelper != null)
                    serviceNotCompleteUIHelper.bindDetails(scNotCompleteDetail);
                break;
            }
        }
    }

    private void finishWithResult()
    {
        Activity activity = getActivity();
        // A detached fragment has no activity, so no result is set.
        if (activity == null)
            return;

        // The updated wrapper rides in the result intent, so the caller receives the edited
        // request.
        Intent it = ServiceRequests.putWrapper(new Intent(), wrapper);
        activity.setResult(Activity.RESULT_OK, it);
        ActivityCompat.finishAfterTransition(activity);
    }

    private DetailsItemCallbacks createServiceHelper(int selectedId)
    {
        switch (selectedId)
        {
            case R.id.radioBtnYes:
            {
                // The fully qualified name is needed because this helper has the same simple name
                // as this fragment.
                return new org.dalrovio.myla311.ui.helper.ServiceNotCompleteFragment(this, wrapper, helper);
            }

            case R.id.radioBtnNo:
            {
                return new SncBySrNumberFragment(this, wrapper, helper);
            }
        }

        // Reached for any id other than the two buttons, including -1 after the group is cleared.
        throw new IllegalStateException("Helper not found for " + selectedId);
    }

    /**
     * Set in onViewCreated before the radio listener is registered, so it is in place whenever
     * selectServiceHelper attaches a helper.
     */
    private ViewGroup viewGroup;
    private RadioButton radioBtnYes, radioBtnNo;
    private RadioGroup reportingType;

    private void openSearchActivity(View view)
    {
        Bundle args = new Bundle();
        // An empty keyword opens the popular city services screen with no search term.
        args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

        Intent data = new AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(getContext())
                .withArguments(args)
                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                .build();
        // FLAG_ACTIVITY_CLEAR_TOP reuses the target activity if it is already in the task and
        // closes the activities above it.
        data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_service_not_complete_details, container, false);
    }

    @Override
    public void showError(String message)
    {
        // The message is treated as a phone number: it is passed to the permission flow and then
        // to the confirm dialog.
        requestCallPermission(message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The field stays null until requestCallPermission has run, so results for other requests
        // are ignored.
        if (permissionRequest != null)
        {
            permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // log the screen view
        String serviceName = wrapper.getServiceRequestType().getServiceRequestName();
        int resId = R.string.fragment_service_request_not_complete;
        final String logScreenName = getString(resId, serviceName);
        AnalyticsUtils.INSTANCE.printLog(logScreenName, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // restoreSavedState reads these keys back; it treats a missing key as false.
        outState.putBoolean("CHECKED_YES", radioBtnYes.isChecked());
        outState.putBoolean("CHECKED_NO", radioBtnNo.isChecked());
        // The helper writes its own keys into the same bundle, and restoreSavedState hands the
        // bundle back to it.
        if (serviceNotCompleteUIHelper != null)
            serviceNotCompleteUIHelper.saveState(outState);
    }

    @Override
    public void showLoading()
    {
        boolean isSubRequest = wrapper.isCommercialServiceRequest();
        // A commercial request is marked "C"; any other request is marked "R".
        final String requestType = isSubRequest ? "C" : "R";
        wrapper.setAddressType(requestType);

        // The schedule extra is applied, then the location extra, and finishWithResult runs last,
        // so the returned wrapper carries both.
        ServiceSchedule serviceSchedule = (ServiceSchedule) wrapper.getArgument("org.myla311.extras.MiscWrapper");
        helper.applyValue(wrapper, serviceSchedule);

        // The location extra must be present, because getGisLayerList() is called on it directly
        // below.
        RequestData requestData = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
        helper.renderField(wrapper, requestData);
        helper.onChoiceSelected(wrapper, requestData.getGisLayerList());
        finishWithResult();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance)
    {
        super.onViewCreated(view, savedInstance);
        // Everything below reads wrapper, so it must be set first, and helper is built from it
        // next.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstance);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        ImageButton searchButton = view.findViewById(R.id.btnSearch);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(view1 -> {openSearchActivity(view1);});

        viewGroup = (ViewGroup) view.findViewById(R.id.container);

        radioBtnYes = (RadioButton) view.findViewById(R.id.radioBtnYes);
        radioBtnNo = (RadioButton) view.findViewById(R.id.radioBtnNo);

        reportingType = (RadioGroup) view.findViewById(R.id.radioGroupReportType);
        // The listener is registered before populateServiceDetails and restoreSavedState run, so
        // their check() calls build and attach the helper.
        reportingType.setOnCheckedChangeListener((group, checkedId) -> onReportingTypeChanged(group, checkedId));

        // Stored request data is used only on first creation; on recreation the saved bundle
        // decides the checked button instead.
        if (savedInstance == null)
            populateServiceDetails();

        restoreSavedState(savedInstance);
    }

    @Override
    public void hideLoading()
    {
        // The cast needs the same DetailedServiceRequest as populateServiceDetails.
        DetailedServiceRequest sr = (DetailedServiceRequest) wrapper.getServiceRequest();

        // save yes/no
        if (radioBtnYes.isChecked())
            sr.setReportingType("Y");
        else if (radioBtnNo.isChecked())
            sr.setReportingType("N");

        // This needs a reporting type to have been chosen. With no button checked,
        // serviceNotCompleteUIHelper is still null here, and nothing proceeds.
        if (serviceNotCompleteUIHelper == null)
            return;
        // refresh runs before proceed, so the helper acts on current data.
        serviceNotCompleteUIHelper.refresh();
        serviceNotCompleteUIHelper.proceed();
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode)
    {
        final int viewId = view.getId();
        // Ids other than these two are ignored.
        switch (viewId)
        {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;

            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }

        // Always returns true, so every navigation click counts as handled, whatever its id.
        return true;
    }
}
