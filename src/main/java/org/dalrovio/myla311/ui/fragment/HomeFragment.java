/*
 * Runs the home screen: a greeting, a flipper of home images, a search box and tiles that lead to
 * creating a request, the user's requests, other services and an update screen, plus a
 * customer-service call. onViewCreated binds the views, builds the image adapter and starts a
 * session tracker; onResume and onPause register and unregister the adapter's receiver, and
 * onDestroyView stops the tracker. Session callbacks switch the greeting between the user's first
 * name and the guest label. Calling runs from button to permission request to number dialog to
 * dialer, and opening "my requests" without a session goes through sign-in first.
 */
package org.dalrovio.myla311.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import lib.support.ui.core.SessionListener;
import f.d.a.b.permission.PermissionHandler;
import f.d.a.b.permission.PermissionHandlerFactory;
import f.d.a.b.util.AccessibilityUtils;
import f.d.a.b.util.SessionEvents;
import f.d.a.b.util.SessionManager;

import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.widget.SnackbarHelper;

import org.dalrovio.myla311.dao.ConfigurationDao;
import org.dalrovio.myla311.model2.AppConfiguration;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.servicerequest.RequestHolder;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.ui.BaseFragment;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.HomeImageAdapter;
import org.dalrovio.myla311.dialog.PhoneCallDialog;
import org.dalrovio.myla311.repository.CommonApiCallsRepository;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import app.media.CameraSupport;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ViewUtils;

import static org.dalrovio.myla311.ui.MenuRoutes.MY_REQUESTS;
import static org.dalrovio.myla311.ui.MenuRoutes.OTHER_SERVICES;
import static org.dalrovio.myla311.ui.MenuRoutes.NEW_HOME;
import static org.dalrovio.myla311.ui.MenuRoutes.SERVICE_DIRECTORY;
import static org.dalrovio.myla311.ui.MenuRoutes.REQUEST_SERVICE_TYPE;
import static org.dalrovio.myla311.ui.MenuRoutes.SIGN_IN;

public class HomeFragment extends BaseFragment implements View.OnClickListener, SessionListener {

    /**
     * Kept in a field so onRequestPermissionsResult can hand the system's answer back to the same
     * handler that asked.
     */
    private PermissionHandler<Fragment> permissionRequest;
    private TextView textUserName, textUpdateOnCoronavirus;
    private HomeImageAdapter homeImageAdapter;
    /**
     * Created and started in onViewCreated and stopped in onDestroyView, so it lives only as long
     * as the view.
     */
    private SessionEvents sessionSupport;
    /**
     * Set in onViewCreated; onResume relies on it already being bound when it clears the text.
     */
    private EditText editSearchCSD;

    public HomeFragment() {
    }

    /**
     * Runs on sign-out and returns early when no request is pending. Otherwise it builds the
     * helper for the pending request's type and drops the pending request only when that helper
     * says its cache must be cleared, so some pending requests can outlive a sign-out.
     */
    private void clearSavedSession() {
        if (RequestHolder.pendingWrapper == null) return;
        if (ServiceRequests.createHelper(RequestHolder.pendingWrapper.getServiceRequestType().getType()).getClearCacheRequirements(RequestHolder.pendingWrapper).getClearCacheRequired()) RequestHolder.clearWrapper();
    }

    private void dialPhone(String phone) {
        // ACTION_CALL places the call straight away rather than opening the dialer, which is why
        // this is only reached after the CALL_PHONE permission is granted.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL);
        phoneIntent.setData(Uri.parse("tel:" + phone));
        // If canHandleIntent returns false, the tap does nothing and no error is shown.
        if (CameraSupport.canHandleIntent(getActivity(), phoneIntent)) {
            startActivity(phoneIntent);
        }
    }

    /**
     * The keyword is trimmed by the caller and may be empty; the service directory screen still
     * opens and receives it under the extras key.
     */
    private void openSearch(String keyword) {
        Bundle arguments = new Bundle();
        arguments.putString("org.myla311.extras.KEYWORD", keyword);
        startActivity(new AuxNavigationDrawerActivity.IntentBuilder().withContext(getContext()).withArguments(arguments).withNavigationItem(SERVICE_DIRECTORY).build());
    }

    private void requestCallPermission() {
        // A new handler is made on each button press, replacing any earlier one in the field.
        permissionRequest = PermissionHandlerFactory.create();
        permissionRequest.setRationale(getText(R.string.permission_rationale_call));
        permissionRequest.setCallback(new PermissionHandler.Callback() {
            @Override
            public void onPermissionsGranted(final String[] grantedPermissions) {
                // On a grant the number dialog opens; the call itself only starts when the user
                // confirms in that dialog.
                showPhoneNumberPicker();
            }

            @Override
            public void onPermissionsDenied(final String[] deniedPermissions) {
                SnackbarHelper.makeFromResourceInFragment(
                        HomeFragment.this,
                        R.string.permission_rationale_call,
                        0)
                        .setAction(R.string.permission_label_settings, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // Uses the field, which still holds this handler because a later
                                // press would have replaced it only after this callback.
                                permissionRequest.openSettings(HomeFragment.this);
                            }
                        })
                        .show();
            }
        });
        permissionRequest.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE});
    }

    private void showGuestName() {
        textUserName.setText(R.string.home_label_guest);
        // The content description makes screen readers say, for example, "Hello, Maria" instead of
        // the bare name.
        textUserName.setContentDescription("Hello, " + textUserName.getText());
    }

    private void showUserName() {
        // Assumes an active session that carries a UserProfile under this key; it is called only
        // from branches or callbacks that follow a sign-in or session update.
        UserProfile userProfile = (UserProfile) SessionManager.getCurrentSession().getProperty("EXTRA_USER_INFO");
        textUserName.setText(userProfile.getFirstName());
        textUserName.setContentDescription("Hello, " + textUserName.getText());
    }

    private void updateGreeting() {
        if (SessionManager.hasActiveSession()) {
            showUserName();
        } else {
            showGuestName();
        }
    }

    private void showPhoneNumberPicker() {
        AppConfiguration mConfiguration = ConfigurationDao.getConfiguration();
        PhoneCallDialog mPhoneCallDialog = new PhoneCallDialog();
        // The configured customer-care number is formatted for display, and the dialog hands that
        // formatted string back to dialPhone through the listener.
        mPhoneCallDialog.setPhNumber(ViewUtils.formatPhoneNumber(mConfiguration.getCustomerCarePhone()));
        mPhoneCallDialog.setOnCallClickListener(new PhoneCallDialog.OnCallClickListener() {
            @Override
            public void onCallClick(String phone) {
                dialPhone(phone);
            }
        });
        mPhoneCallDialog.show(getActivity());
    }

    private void startLoginForResult() {
        // 1002 is the sign-in request code checked in onActivityResult.
        startActivityForResult(new AuxNavigationDrawerActivity.IntentBuilder().withContext(getContext()).withNavigationItem(SIGN_IN).build(), 1002);
    }

    /**
     * Starts the config sync, whose new home images reach the receiver registered next in onResume.
     * Starting it can throw while the app is in the background; the error is logged and
     * onResume goes on.
     */
    private void startTrackingService() {
        try {
            CommonApiCallsRepository.Companion.getInstance().syncConfig();
        } catch (Exception e1) {
            Log.e("MyLA311App", "App is in background, can not start service.", e1);
        }
    }

    @Override
    public void onSignedIn(final Bundle argumentBundle) {
        showUserName();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful sign-in started by startLoginForResult moves the user on; a cancelled
        // sign-in leaves them on the home screen.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            getNavigationHost().navigate(MY_REQUESTS, true); // Goto mine tab.
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        // Pairs with startListening in onViewCreated so the activity stops reporting session
        // events to a view that no longer exists.
        sessionSupport.stopListening(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pairs with registerReceiver in onResume; without it the receiver would keep pushing
        // images to the adapter while the screen is hidden.
        homeImageAdapter.unregisterReceiver();
        super.onPause();
    }

    @Override
    public void onSignedOut(final Bundle argumentBundle) {
        showGuestName();
        // The greeting resets first, then any pending request may be discarded.
        clearSavedSession();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The field is still null if the call button was never pressed, so results from other
        // permission requests are ignored here.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_home_fragment), getActivity());
        // Clears the box so that coming back from the search results does not show the previous
        // keyword.
        editSearchCSD.setText("");
        startTrackingService();
        homeImageAdapter.registerReceiver();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_DRAWER);

        textUserName = view.findViewById(R.id.textUsername);
        textUpdateOnCoronavirus = view.findViewById(R.id.textUpdateOnCoronavirus);

        // Created here so that it exists before onResume registers its receiver.
        homeImageAdapter = new HomeImageAdapter(getContext());

        //Find the flipper from layout
        AdapterViewFlipper adapterViewFlipper = view.findViewById(R.id.viewFlipper);
        adapterViewFlipper.setAdapter(homeImageAdapter);

        editSearchCSD = (EditText) view.findViewById(R.id.editSearch);

        editSearchCSD.setText("");
        editSearchCSD.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action returns false so the default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideKeyboard(editSearchCSD);
                        // The keyboard is hidden before the search screen opens so that it does
                        // not stay up over the new screen.
                        openSearch(editSearchCSD.getText().toString().trim());
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Each of these five views routes to onClick below, which tells them apart by id.
        view.findViewById(R.id.btnCustomerService).setOnClickListener(this);
        view.findViewById(R.id.viewCreateServiceRequest).setOnClickListener(this);
        view.findViewById(R.id.viewMyServiceRequests).setOnClickListener(this);
        view.findViewById(R.id.viewOtherServices).setOnClickListener(this);
        view.findViewById(R.id.textUpdateOnCoronavirus).setOnClickListener(this);

        // Make the background semi-transparent.
        textUpdateOnCoronavirus.getBackground().setAlpha(125);

        // Sets the greeting once from the current session state; later changes arrive through the
        // session callbacks registered next.
        updateGreeting();
        sessionSupport = org.dalrovio.myla311.app.session.SessionManager.createTracker();
        sessionSupport.startListening(getActivity(), this);

        ((TextView) view.findViewById(R.id.labelQAVersion))
                .setVisibility(View.GONE);
        // When accessibility is on, the create-request tile gets a delayed accessibility event
        // with an argument of 3.
        if (AccessibilityUtils.isAccessibilityEnabled(getContext()))
            AccessibilityUtils.sendDelayedAccessibilityEvent(view.findViewById(R.id.viewCreateServiceRequest), 3);
    }

    @Override
    public void onSessionExpired(final Bundle argumentBundle) {
    }

    @Override
    public void onSessionUpdated(final Bundle argumentBundle) {
        showUserName();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btnCustomerService:
                // Each branch first logs its analytics event and then performs its action.
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "call_customer_service", null);
                // Ask for the call permission, then offer the number to dial.
                requestCallPermission();
                break;
            case R.id.viewCreateServiceRequest:
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "create_sr", null);
                // Navigate to Service Request.
                getNavigationHost().navigate(REQUEST_SERVICE_TYPE, true);
                break;
            case R.id.viewMyServiceRequests:
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "view_sr", null);
                // Viewing your own requests needs a session; without one, sign-in runs first and
                // onActivityResult goes on to the requests tab after a successful result.
                if (SessionManager.hasActiveSession()) { // Navigate to Request Screen with user data loaded.
                    getNavigationHost().navigate(MY_REQUESTS, true);
                } else { // Splash user to login first.
                    startLoginForResult();
                }
                break;
            case R.id.viewOtherServices:
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "other_services_sr", null);
                // Navigate to Proxy Screen.
                getNavigationHost().navigate(OTHER_SERVICES, true);
                break;
            case R.id.textUpdateOnCoronavirus:
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "Update on cornavirus", null);

                // Navigate to the Update on Coronavirus screen.
                startActivity(new AuxNavigationDrawerActivity.IntentBuilder().withContext(getContext()).withNavigationItem(NEW_HOME).build());
                break;
            default:
                break;
        }
    }
}
