/*
 * Fragment base that drives a Toolbar through a ToolbarSupport strategy. bindToolbar must run
 * first to supply both; the title, subtitle and navigation-icon setters then delegate to them. A
 * navigation icon click reports the mode that was set with it. By default, back and close modes
 * forward to the activity's back handling.
 */
package com.welmelio.android.support.app;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import lib.support.ui.core.NavigationClickListener;
import lib.support.ui.core.NavigationMode;
import lib.support.ui.core.ToolbarSupport;
import lib.support.ui.core.ToolbarTitleSupport;

public class ToolbarFragment extends BaseFragment
        implements ToolbarTitleSupport, NavigationClickListener {

    /**
     * toolbar, toolbarSupport and navigationIcon stay null until bindToolbar or
     * setNavigationIconWithListener sets them. Calling a setter earlier causes a
     * NullPointerException.
     */
    protected Toolbar toolbar;
    protected ToolbarSupport toolbarSupport;
    protected NavigationMode navigationIcon;

    /**
     * Bind the toolbar found in the root view
     *
     * @param rootView       rootView
     * @param toolbarId      toolbar id
     * @param toolbarSupport a toolbarSupport to set toolbar
     */
    protected void bindToolbar(View rootView, int toolbarId, ToolbarSupport toolbarSupport) {
        this.toolbarSupport = toolbarSupport;
        toolbar = (Toolbar) rootView.findViewById(toolbarId);
        // Fails fast when the id is not found in rootView. toolbarSupport has already been
        // assigned by then.
        if (toolbar == null) {
            throw new IllegalStateException("Toolbar not found");
        }
    }

    /**
     *
     * @param title a title to set for toolbar
     */
    @Override
    public void setToolbarTitle(String title) {
        toolbarSupport.setTitle(toolbar, title);
    }

    public void setToolbarTitleRes(int titleId) {
        // Calls ToolbarSupport's setTitleRes, a different method from the setTitle(int) used by
        // setToolbarTitle(int).
        toolbarSupport.setTitleRes(toolbar, titleId);
    }

    @Override
    public void setToolbarTitle(int titleResId) {
        toolbarSupport.setTitle(toolbar, titleResId);
    }

    @Override
    public void setToolbarSubtitle(String subtitle) {
        toolbarSupport.setSubtitle(toolbar, subtitle);
    }

    @Override
    public void setToolbarSubtitle(int subtitleResId) {
        toolbarSupport.setSubtitle(toolbar, subtitleResId);
    }

    public void setNavigationIcon(NavigationMode navigationMode) {
        // Uses this fragment's onNavigationClick as the handler.
        setNavigationIconWithListener(navigationMode, this);
    }

    public void setNavigationIconWithListener(final NavigationMode navigationMode,
                                              final NavigationClickListener listener) {
        // Keeps the current mode in navigationIcon.
        navigationIcon = navigationMode;
        toolbarSupport.setNavigationIcon(toolbar, navigationMode);
        // Each call installs a new click listener that captures this mode. A later call with
        // another mode replaces it, so clicks always report the latest mode.
        toolbarSupport.setNavigationOnClickListener(toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNavigationClick(v, navigationMode);
            }
        });
    }


    @Override
    public boolean onNavigationClick(View v, NavigationMode navigationMode) {
        // Other modes return false. NavigationDrawerFragment adds drawer handling on top of this.
        if (navigationMode == NavigationIcon.NAVIGATION_BACK ||
                navigationMode == NavigationIcon.NAVIGATION_CLOSE) {
            // Runs the activity's full back chain, including BaseFragmentActivity's listeners and
            // back stack pop. getActivity is null once detached.
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }


}
