/*
 * Base fragment that adds back-key handling, host lookup, result forwarding and snackbar helpers.
 * A back press goes first to listeners held in a lazily created BackPressManager, then to the
 * child fragment back stack. Subclasses that return true from shouldRegisterBackPress are
 * registered with the host activity between onStart and onStop. Transition animations follow the
 * host's FragmentSupport flag, and the current snackbar is dismissed on pause.
 */
package com.welmelio.android.support.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welmelio.android.support.widget.SnackbarHelper;

import lib.support.ui.core.ActivityResultHelper;
import lib.support.ui.core.BackPressListener;
import lib.support.ui.core.BackPressSupport;
import lib.support.ui.core.FragmentAnimation;
import lib.support.ui.core.FragmentSupport;
import f.d.a.b.util.BackPressManager;

public class BaseFragment extends Fragment
        implements BackPressSupport, BackPressListener {
    private FragmentAnimation fragmentAnimation;
    /**
     * Stays null until the first add or remove call, so a fragment that never registers a listener
     * has no manager.
     */
    private BackPressManager backPressSupport;

    @Override
    public void addBackPressListener(BackPressListener listener) {
        // Both add and remove create the manager first, so either can be the first call.
        initBackPressSupport();
        backPressSupport.addListener(listener);
    }

    @Override
    public void removeBackPressListener(BackPressListener listener) {
        initBackPressSupport();
        backPressSupport.removeListener(listener);
    }

    private void initBackPressSupport() {
        if (backPressSupport == null) {
            backPressSupport = new BackPressManager();
        }
    }

    /**
     * @return whether to register this fragment's back press handling with the host activity.
     * Default is false.
     */
    public boolean shouldRegisterBackPress() {
        // An override must give the same answer at onStart and onStop; otherwise a registration is
        // made without its matching removal, or the reverse.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super so that nested fragments, reached through the child manager, also get
        // the result.
        ActivityResultHelper.dispatch(getChildFragmentManager(), requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentAnimation = new DefaultFragmentAnimation();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
                        int nextAnim) {

        // The host flag is set by BaseFragmentActivity's showFragment and popFragment. Returning
        // null lets the FragmentManager play the transaction's custom animations.
        if (getHostSupport().shouldAnimateTransition()) {
            return null;
        }

        // When the flag is false, an empty Animation with no duration replaces the custom
        // animation, so the change appears at once.
        return new Animation() {
        };
    }

    @Override
    public void onPause() {
        // Dismissed before super.onPause so no snackbar stays on screen while the fragment is
        // paused.
        SnackbarHelper.dismissCurrent();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // A null manager means no listener was ever added, so control goes straight to the child
        // back stack.
        if (backPressSupport != null && backPressSupport.handleBackPress()) {
            return true;
        }

        // Returning false tells the caller this fragment did not consume the key.
        if (popBackStackIfNeeded()) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldRegisterBackPress()) {
            // Paired with the unregister in onStop.
            BackPressManager.registerListener(getActivity(), this);
        }
    }

    @Override
    public void onStop() {
        if (shouldRegisterBackPress()) {
            // Unregisters before super.onStop, in reverse order of onStart.
            BackPressManager.unregisterListener(getActivity(), this);
        }
        super.onStop();
    }


    /**
     * @return FragmentSupport of the host
     */
    protected FragmentSupport getHostSupport() {
        FragmentActivity activity = getActivity();
        // A detached fragment has a null activity, which also fails instanceof and throws.
        if (!(activity instanceof FragmentSupport)) {
            throw new IllegalStateException(
                    "Host activity must implement FragmentSupport");
        }
        return (FragmentSupport) activity;
    }

    /**
     * pop the back stack if it has any entries.
     *
     * @return true if the back stack has been popped, false otherwise
     */
    public boolean popBackStackIfNeeded() {
        FragmentManager fm = getChildFragmentManager();
        // Only the child stack is touched. With 0 entries it returns false without changing the
        // activity's stack.
        if (fm.getBackStackEntryCount() > 0) {
            // popBackStackImmediate runs the pop synchronously and reports whether anything was
            // popped.
            return fm.popBackStackImmediate();
        }
        return false;
    }

    /**
     * show snackbar with a string resource message
     *
     * @param messageResId message string resource
     * @param actionResId  action text string resource
     * @param listener     action click listener
     */
    public void showSnackbarWithResId(int messageResId,
                                      int actionResId,
                                      View.OnClickListener listener) {
        SnackbarHelper.makeFromResourceInFragment(this, messageResId, 0)
                .setAction(actionResId, listener)
                .show();
    }


    /**
     * show snackbar with text message
     *
     * @param message    message text
     * @param actionText action text
     * @param listener   action click listener
     */
    public void showSnackbarWithText(CharSequence message,
                                     CharSequence actionText,
                                     View.OnClickListener listener) {
        SnackbarHelper.makeFromTextInFragment(this, message, 0)
                .setAction(actionText, listener)
                .show();
    }
}
