package com.welmelio.android.support.app;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lib.support.ui.core.BackPressListener;
import lib.support.ui.core.BackPressSupport;
import lib.support.ui.core.FragmentAnimation;
import lib.support.ui.core.FragmentSupport;
import f.d.a.b.util.BackPressManager;

/**
 * Base activity that swaps BaseFragments into one container and routes back presses through
 * registered listeners before the fragment back stack.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity
        implements FragmentSupport, BackPressSupport, FragmentManager.OnBackStackChangedListener {

    private FragmentAnimation fragmentAnimation;
    /**
     * Read by fragments through shouldAnimateTransition(); reset to true whenever the back stack
     * changes.
     */
    private boolean animateFragmentTransition = true;
    private boolean paused;
    private boolean destroyed;
    private BackPressManager backPressSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDestroyed(false);
        fragmentAnimation = new DefaultFragmentAnimation();
        // Registers this activity as the back stack listener; removed again in onDestroy.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }


    /**
     * show the specified fragment in a container defined by
     * {@link #getContainerId()}
     *
     * @param fragment         fragment to show
     * @param tag              tag of the fragment
     * @param addToBackStack   true to add the fragment to back stack
     * @param animateTransiton true to animate the transition
     */
    public void showFragment(BaseFragment fragment, String tag, boolean addToBackStack,
                                 boolean animateTransiton) {
        // Subclasses must override getContainerId(); the default NO_ID makes every showFragment
        // call fail.
        int containerId = getContainerId();
        if (containerId == View.NO_ID) {
            throw new IllegalStateException(
                    "Activity must override getContainerId() method to provide container id");
        }
        // Stored before the transaction so fragments see the flag when their animations are
        // created.
        setAnimateFragmentTransition(animateTransiton);
        // apply the fragment transition animation
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragmentAnimation.apply(transaction, animateTransiton);
        if (addToBackStack) {
            // The tag doubles as the back stack entry name, which popFragment and
            // getCurrentFragment look up.
            transaction.addToBackStack(tag);
        }
        transaction.replace(containerId, fragment, tag);
        transaction.commit();

    }

    public void onFragmentShown(BaseFragment fragment) {

    }

    @Override
    public void addBackPressListener(BackPressListener listener) {
        // The manager is created lazily, so removing a listener before any was added still works.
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
     * @return true if the activity/fragments are paused
     */
    public boolean isPaused() {
        return paused;
    }

    private void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * returns the id of the view that contains fragments
     *
     * @return view id of the fragment container
     */
    public int getContainerId() {
        return View.NO_ID;
    }


    private void setAnimateFragmentTransition(boolean animateFragmentTransition) {
        this.animateFragmentTransition = animateFragmentTransition;
    }

    @Override
    public boolean shouldAnimateTransition() {
        return animateFragmentTransition;
    }

    /**
     * Pop up to a specific fragment from back stack
     *
     * @param tag                fragment tag
     * @param animateTransition  true to animate the transition
     * @return true if something was popped
     */
    public boolean popFragment(String tag, boolean animateTransition) {
        // Pops every entry above the one named tag, keeping that entry itself (flags 0); returns
        // false if tag is not on the stack.
        setAnimateFragmentTransition(animateTransition);
        return getSupportFragmentManager().popBackStackImmediate(tag, 0);
    }

    @Override
    public void onBackPressed() {
        // Registered listeners get the first chance; a handled press stops here.
        if (backPressSupport != null && backPressSupport.handleBackPress()) {
            return;
        }
        // When the pop succeeds, the host is told which fragment will become visible.
        if (popBackStack(true)) {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof BaseFragment) {
                onFragmentShown((BaseFragment) fragment);
            }
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public boolean popBackStack(boolean animate) {
        FragmentManager fm = getSupportFragmentManager();
        // The bottom entry is never popped, so the activity finishes instead of showing an empty
        // container.
        if (fm.getBackStackEntryCount() > 1) {
            setAnimateFragmentTransition(animate);
            // Asynchronous pop, which is why getCurrentFragment reads the entry below the top.
            fm.popBackStack();
            return true;
        }
        return false;
    }

    private Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int entryCount = fm.getBackStackEntryCount();
        // Called only after popBackStack succeeded, so the count is at least 2 and entryCount - 2
        // is valid; e.g. 3 entries gives index 1.
        if (entryCount < 1) {
            return null;
        }
        // the entry below the top one, which is shown once the pending pop runs
        FragmentManager.BackStackEntry entry = fm
                .getBackStackEntryAt(entryCount - 2);
        return fm.findFragmentByTag(entry.getName());
    }

    @Override
    public void onBackStackChanged() {
        // Any change re-enables animation, so a non-animated show or pop affects only that one
        // transaction.
        setAnimateFragmentTransition(true);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        setDestroyed(true);
        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    private void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    @Override
    protected void onPause() {
        // Marked paused before the superclass runs so deferred transactions posted by subclasses
        // skip once pausing starts.
        setPaused(true);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPaused(false);
    }
}
