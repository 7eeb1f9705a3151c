/*
 * Hosts the right-hand drawer screen that opens the sign-in destination and keeps the drawer
 * header and menu in line with the sign-in state. onCreate sets menu visibility from the app's
 * session, registers this activity as a SessionListener and finds the header name view. From then
 * on, onStart and the session callbacks switch the header between the profile's first name and the
 * guest label. Only the sign-in and sign-out drawer items are handled here; every other navigation
 * change is forwarded to MainNavigationDrawerActivity, and a successful sign-in result also sends
 * the user to its home route. The tracker started in onCreate must be stopped in onDestroy.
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

import lib.support.ui.core.NavigationItemRegistry;
import lib.support.ui.core.NavigationItem;
import lib.support.ui.core.SessionListener;
import f.d.a.b.util.SessionEvents;
import f.d.a.b.util.SessionManager;

import org.dalrovio.myla311.ui.DrawerItemRegistry;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.repository.CommonApiCallsRepository;
import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.servicerequest.RequestHolder;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.NetworkUtils;

/**
 * A navigation activity with an auxiliary navigation drawer on the right of the screen.
 * This drawer shows the user's sign-in state.
 */

public class AuxNavigationDrawerActivity extends BaseNavigationActivity implements SessionListener {

	/**
	 * Request code checked in onActivityResult; only a RESULT_OK under this code moves the user to
	 * home.
	 */
	private final static int REQUEST_CODE_SIGN_IN = 4002;

    private TextView textUserName;
	/**
	 * Created and started in onCreate and stopped in onDestroy; it delivers the onSignedIn,
	 * onSignedOut, onSessionUpdated and onSessionExpired callbacks below.
	 */
	private SessionEvents sessionSupport;

	/**
	 * Runs after sign-out. If a pending request is held and the requirements for its request type
	 * do not allow anonymous submission, the held request is dropped. With nothing pending it
	 * returns at once.
	 */
	private void clearSessionIfInvalid() {
		RequestWrapper wrapper = RequestHolder.pendingWrapper;
		if (wrapper == null) return;

		boolean invalidSession = ServiceRequests.createHelper(wrapper.getServiceRequest().getServiceRequestType()).getRequirements(wrapper).isAnonymousAllowed() == false;
		if (invalidSession) RequestHolder.clearWrapper();
	}
	
	/**
	 * When the device is connected, asks the shared repository to sign out with this activity as
	 * context; offline, it shows a no-connection message and leaves the session untouched.
	 */
	private void signInIfOnline() {
		if (NetworkUtils.isConnected(this)) {
			CommonApiCallsRepository.Companion.getInstance().signOut(this);
		} else {
			(new MessageDialog2(-1, R.string.error_no_internet_connection)).show(this);
		}
	}

    private void showGuestName() {
        textUserName.setText(R.string.home_label_guest);
    }

    private void showUserName() {
        // Expects a current session holding a UserProfile under EXTRA_USER_INFO; refreshUserName
        // calls this only when hasActiveSession is true.
        UserProfile userProfile = (UserProfile) SessionManager.getCurrentSession().getProperty("EXTRA_USER_INFO");
        textUserName.setText(userProfile.getFirstName());
    }

    private void refreshUserName() {
        if (SessionManager.hasActiveSession()) {
            showUserName();
        } else {
            showGuestName();
        }
    }

	private void launchSignInScreen() {
		// Builds an intent for this same activity class on the SIGN_IN navigation item and starts
		// it for a result; the work is handed to postTransaction instead of running inline.
		postTransaction(new Runnable() {
			@Override
			public void run() {
				Intent intent = (new IntentBuilder())
						.withContext(AuxNavigationDrawerActivity.this)
						.withNavigationItem(MenuRoutes.SIGN_IN)
						.build();

				startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
			}
		});
	}
	
	private void scheduleSignIn() {
		postTransaction(new Runnable() {
			@Override
			public void run() {
				signInIfOnline();
			}
		});
	}
	/**
	 * Session callback: shows the signed-in menu items and puts the user's first name in the
	 * header.
	 */
	@Override
	public void onSignedIn(Bundle bundle) {
		Menu menu = navigationView.getMenu();
		MenuRoutes.updateMenuVisibility(menu, true);

		showUserName();
	}

	/**
	 * Any navigation change not handled in onNavigationItemSelected below is passed, with the
	 * selected item, to MainNavigationDrawerActivity through startActivityDelayed.
	 */
	@Override
	protected void onNavigationItemChanged(NavigationItem itemSelectd) {
		startActivityDelayed(MainNavigationDrawerActivity.class, itemSelectd);
	}

	/**
	 * Builder whose intents target AuxNavigationDrawerActivity; MainNavigationDrawerActivity uses
	 * it to open the sign-in screen.
	 */
	public static class IntentBuilder extends BaseNavigationActivity.Builder {

		@Override
		protected Class<? extends Activity> getActivityClass() { return AuxNavigationDrawerActivity.class; }
	}

	/**
	 * The base context is wrapped through LocaleHelper before the superclass stores it, so
	 * resources this activity loads come from the wrapped context.
	 */
	@Override
	protected void attachBaseContext(Context newBase){
		super.attachBaseContext(LocaleHelper.INSTANCE.wrapContext(newBase));
	}

	@Override
	public void onSignedOut(Bundle bundle) {
		// Hides the signed-in menu items and shows the guest label, then discards any pending
		// request that needs a signed-in user.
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
		
		// Cancelled or failed results are ignored, so leaving the sign-in screen without success
		// keeps the user on this screen.
		if(resultCode != Activity.RESULT_OK) return;
		
		switch(requestCode) {
		case REQUEST_CODE_SIGN_IN:
			navigateToActivity(MainNavigationDrawerActivity.class, MenuRoutes.HOME);
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Menu menu = navigationView.getMenu();
		// Uses the app's own SessionManager, written out in full because the imported
		// SessionManager name refers to the other session class used by refreshUserName.
		MenuRoutes.updateMenuVisibility(menu, org.dalrovio.myla311.app.session.SessionManager.isLoggedIn());

		this.sessionSupport = org.dalrovio.myla311.app.session.SessionManager.createTracker();
        this.sessionSupport.startListening(this, this);

		// The name view sits in the navigation view's first header; it must be assigned before
		// onStart calls refreshUserName.
		this.textUserName = navigationView.getHeaderView(0).findViewById(R.id.textUserName);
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
	protected void onResume() {
		super.onResume();
		AnalyticsUtils.INSTANCE.printLog(getString(R.string.home_screen), this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The session state is re-read on every start, so the header matches it each time the
		// activity becomes visible.
		refreshUserName();
	}

	@Override
	public NavigationItemRegistry getNavigationItemRegistry() {
		return DrawerItemRegistry.INSTANCE;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem itemSelected) {
		// Selecting the item that is already checked only closes the drawer.
		if(itemSelected.isChecked()) {
			closeDrawer();
			return false;
		}

		AnalyticsUtils.INSTANCE.navigationDrawerSelectionEvent(this, itemSelected);

		switch(itemSelected.getItemId()) {
		case R.id.itemSignIn:
			
			closeDrawer();
			
			// Sign-in is first offered to dispatchItemSelected, and the sign-in screen is launched
			// only if that returns false. Returning false for both sign items keeps the drawer
			// from marking them as selected.
			if(!dispatchItemSelected(itemSelected)) {
				launchSignInScreen();
			}
			
			return false;
		case R.id.itemSignOut:
			
			closeDrawer();
				
			// Sign-out is posted through postTransaction and then runs signInIfOnline.
			scheduleSignIn();
			
			return false;
		default:
			
			return super.onNavigationItemSelected(itemSelected);
		}
	}

	/**
	 * END puts the drawer on the right in left-to-right layouts and on the left in right-to-left
	 * ones.
	 */
	@Override
	protected int getDrawerGravity() {
		return GravityCompat.END;
	}
}
