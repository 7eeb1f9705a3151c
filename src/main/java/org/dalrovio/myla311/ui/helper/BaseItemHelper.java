/*
 * Base for helpers that keep a host fragment plus a dockless-mobility request source and store,
 * and that build their UI into a container the caller supplies. inflateInto clears the container,
 * asks the subclass for a view through createView, and only when one comes back adds it and passes
 * it to bindViews. A listener given through setHelperItem is kept privately and reached by
 * subclasses through getDetailsAddedListener.
 */
package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;

public abstract class BaseItemHelper implements HelperContract {

    protected Fragment hostFragment;

    protected Dismissible getDetailsAddedListener() {
        return detailsAddedListener;
    }

    public BaseItemHelper(Fragment fragment, RequestWrapper<DocklessMobilityRequest> requestSource, FormFieldPresenter<DocklessMobilityRequest> requestStore) {
        this.hostFragment = fragment;
        this.requestSource = requestSource;
        this.requestStore = requestStore;
    }

    protected RequestWrapper<DocklessMobilityRequest> requestSource;
    protected FormFieldPresenter<DocklessMobilityRequest> requestStore;
    private Dismissible detailsAddedListener;


    @Override
    public void inflateInto(LayoutInflater layoutInflater, ViewGroup container) {
        // Clearing first means a repeated call replaces the earlier view instead of stacking a
        // second one.
        container.removeAllViews();
        View view = createView(layoutInflater, container);
        // A subclass may return null to add nothing, and bindViews is then skipped.
        if (view != null) {
            container.addView(view);
            bindViews(view);
        }
    }

    @Override
    public void setHelperItem(Dismissible dismissible) {
        detailsAddedListener = dismissible;
    }

    public Activity getActivity() {
        // Delegates to the host fragment, so this is null while that fragment is not attached to
        // an activity.
        return hostFragment.getActivity();
    }

    public String getString(int resId) {
        return hostFragment.getString(resId);
    }

    @Override
    public boolean canProceed() {
        // Defaults to false, so a subclass that does not override this never reports that it can
        // proceed.
        return false;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View view);
}
