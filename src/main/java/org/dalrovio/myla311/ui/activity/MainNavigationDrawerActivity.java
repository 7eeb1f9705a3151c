/*
 * Main drawer screen: it hosts the app's navigation destinations, starting at the home route, and
 * keeps the drawer header and menu in line with the sign-in state. onCreate registers this
 * activity as a SessionListener, sets menu visibility, opens home on a fresh start, starts FCM
 * registration and refreshes shared config and top requests. Sign-in is delegated to
 * AuxNavigationDrawerActivity, whose RESULT_OK comes back here and navigates home. New intents
 * that carry a navigation item navigate straight to it. Session callbacks and onStart switch the
 * header between the user's first name and the guest label.
 */
package org.dalrovio.myla311.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.BaseNavigationActivity;
import com.welmelio.android.support.app.NavigationDrawerActivity;

import lib.support.ui.core.NavigationItemRegistry;
import lib.support.ui.core.NavigationItem;
import lib.support.ui.core.SessionListener;
import f.d.a.b.util.Session;
import f.d.a.b.util.SessionEvents;
import f.d.a.b.util.SessionManager;

import org.dalrovio.myla311.ui.DrawerItemRegistry;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.repository.CommonApiCallsRepository;
import org.dalrovio.myla311.core.fcm.FcmRegistrationLauncher;
import org.dalrovio.myla311.core.fcm.FcmRegistrationReason;
import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.servicerequest.RequestHolder;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.NetworkUtils;

public class MainNavigationDrawerActivity extends NavigationDrawerActivity implements SessionListener {

	/**
	 * Request code for the sign-in launch into AuxNavigationDrawerActivity; onActivityResult acts
	 * on it only with RESULT_OK.
	 */
	private final static int REQUEST_CODE_SIGN_IN = 4001;

	private TextView textUserName;
	/**
	 * Registered in onCreate and released in onDestroy; it feeds the session callbacks that update
	 * the header and menu.
	 */
	private SessionEvents sessionSupport;

	/**
	 * Called after sign-out. A pending request whose type does not allow anonymous submission is
	 * cleared; an anonymous-allowed request, or none at all, is left alone.
	 */
	private void clearSessionIfInvalid() {
		RequestWrapper wrapper = RequestHolder.pendingWrapper;
		if (wrapper == null) return;

		boolean invalidSession = ServiceRequests.createHelper(wrapper.getServiceRequest().getServiceRequestType()).getRequirements(wrapper).isAnonymousAllowed() == false;
		if (invalidSession) RequestHolder.clearWrapper();
	}

	/**
	 * When connected, asks the shared repository to sign out; offline, it shows a no-connection
	 * message instead.
	 */
	private void signInIfOnline() {
		if (NetworkUtils.isConnected(this)) {
			CommonApiCallsRepository.Companion.getInstance().signOut(this);
		} else {
			(new MessageDialog2(-1, R.string.error_no_internet_connection)).show(this);
		}
	}

	/**
	 * Opens AuxNavigationDrawerActivity on its SIGN_IN item for a result, so a successful sign-in
	 * returns to onActivityResult here.
	 */
	private void launchSignInScreen() {
        Intent intent = (new AuxNavigationDrawerActivity.IntentBuilder())
                .withContext(this)
                .withNavigationItem(MenuRoutes.SIGN_IN)
                .build();

        startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
	}

	private void signInIfOnlineAction()
	{
		signInIfOnline();
	}

	private void showGuestName() {
		textUserName.setText(R.string.home_label_guest);
	}

	private void showUserName() {
		Session session = SessionManager.getCurrentSession();
		// With no current session the header text is left unchanged.
		if (session == null) return;

		UserProfile userProfile = (UserProfile) session.getProperty("EXTRA_USER_INFO");
		textUserName.setText(userProfile.getFirstName());
	}

	private void refreshUserName() {
		
		if (SessionManager.hasActiveSession()) {
			showUserName();
		} else {
			showGuestName();
		}
	}

	/**
	 * Both drawer actions go through postTransaction rather than running inside the selection
	 * callback.
	 */
	private void scheduleLaunchSignInScreen() {
		postTransaction(() -> launchSignInScreen());
	}

	private void scheduleSignIn() {
		postTransaction(()-> signInIfOnlineAction());
	}
	
	/**
	 * Starts a config sync and a fetch of top requests on the shared repository; it is called on
	 * each onCreate.
	 */
	private void refreshCommonData() { CommonApiCallsRepository.Companion.getInstance().syncConfig(); CommonApiCallsRepository.Companion.getInstance().fetchTopRequests(); }

	@Override
	public void onSignedIn(Bundle bundle) {
		Menu menu = navigationView.getMenu();
		MenuRoutes.updateMenuVisibility(menu, true);

		showUserName();
	}

	@Override
	protected void attachBaseContext(Context newBase){
		super.attachBaseContext(LocaleHelper.INSTANCE.wrapContext(newBase));
	}

	@Override
	public void onSignedOut(Bundle bundle) {
		Menu menu = navigationView.getMenu();
		MenuRoutes.updateMenuVisibility(menu, false);

		showGuestName();
		clearSessionIfInvalid();
	}

	@Override
	public void onSessionUpdated(Bundle bundle) {
		showUserName();
	}

	@Override
	public void onSessionExpired(Bundle bundle) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_SIGN_IN:
                // A successful sign-in brings the user back to the home route.
                navigate(MenuRoutes.HOME, false);
                break;
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The tracker comes from the app's own SessionManager, written in full because the
		// imported SessionManager is a different class.
		this.sessionSupport = org.dalrovio.myla311.app.session.SessionManager.createTracker();
		this.sessionSupport.startListening(this, this);

		Menu menu = navigationView.getMenu();

		/**
		 * initialize the menu depending on whether the user has signed in or not
		 */
		
		MenuRoutes.updateMenuVisibility(menu, org.dalrovio.myla311.app.session.SessionManager.isLoggedIn());
		
		/**
		 * Start the home destination if there's no saved state.
		 */
		
		if(savedInstanceState == null) {
            navigate(MenuRoutes.HOME, false);
        }

		// Must be set before onStart, which calls refreshUserName and writes into this view.
		this.textUserName = navigationView.getHeaderView(0).findViewById(R.id.textUserName);

		// FCM registration starts on every onCreate, including recreation, with APPLICATION_START
		// as the reason.
		FcmRegistrationLauncher.startRegistration(this, FcmRegistrationReason.APPLICATION_START);
		refreshCommonData();
	}

	@Override
	protected void onDestroy() {
		
		this.sessionSupport.stopListening(this);
		
		super.onDestroy();
	}

	@Override
	public void onDrawerOpened(View view) {

		super.onDrawerOpened(view);

        KeyboardUtils.hideKeyboard(view);
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		
		/**
		 * Navigate to the item carried by the new intent, if there is one.
		 */

		NavigationItem navigationItem = BaseNavigationActivity.getNavigationItem(newIntent);
		// An intent that carries no navigation item, such as a plain relaunch, leaves the current
		// destination as it is.
		if(navigationItem == null) return;
		
		Bundle args = BaseNavigationActivity.getArguments(newIntent);
		
		navigate(navigationItem, args, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtils.INSTANCE.printLog(getString(R.string.home_screen), this);
	}

	@Override
	protected void onStart() {
		super.onStart();

        refreshUserName();
	}

	@Override
	public NavigationItemRegistry getNavigationItemRegistry() {
		return DrawerItemRegistry.INSTANCE;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem itemSelected) {
		// Re-selecting the checked item only closes the drawer.
		if(itemSelected.isChecked()) {
			closeDrawer();
			return false;
		}

		AnalyticsUtils.INSTANCE.navigationDrawerSelectionEvent(this, itemSelected);

		switch(itemSelected.getItemId()) {
		case R.id.itemSignIn:
			
			closeDrawer();
			
			// A sign-in item that dispatchItemSelected does not consume opens the sign-in screen.
			// Both sign items return false, so the drawer does not mark them as selected.
			if(!dispatchItemSelected(itemSelected)) {
				scheduleLaunchSignInScreen();
			}
			
			return false;
		case R.id.itemSignOut:
			
			closeDrawer();
				
			// On a connection this asks the repository to sign out; without one it shows a
			// no-connection message.
			scheduleSignIn();
			
			return false;
		default:
			
			return super.onNavigationItemSelected(itemSelected);
		}
	}

	/**
	 * END puts the drawer on the right in left-to-right layouts.
	 */
	@Override
	protected int getDrawerGravity() {
		return GravityCompat.END;
	}
}
