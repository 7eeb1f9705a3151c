package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;

/**
 * Base for the animal-confined steps: it holds the hosting fragment, the request and its
 * presenter, rebuilds the container's content on each inflateView and leaves inflation and
 * binding to subclasses.
 */
public abstract class AbstractDetailsItemB implements FormHandler {
    protected Fragment fragment;
    protected RequestWrapper<ServiceRequest> wrapper;
    protected FormFieldPresenter<ServiceRequest> presenter;

    /**
     * Null until setListener is called, so subclasses check it before use.
     */
    private StepCallback detailsAddedListener;

    public AbstractDetailsItemB(Fragment fragment, RequestWrapper<ServiceRequest> wrapper, FormFieldPresenter<ServiceRequest> presenter) {
        this.fragment = fragment;
        this.wrapper = wrapper;
        this.presenter = presenter;
    }

    /**
     * Return the view unattached, since inflateView adds it; null means the step has no view.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * Runs only for a non-null view, once it is in the container.
     */
    protected abstract void bindView(View view);

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container) {
        // Old views are removed first so inflating again does not stack views; a step without a
        // view of its own returns null and is not bound.
        container.removeAllViews();
        View view = createView(inflater, container);
        if (view != null) {
            container.addView(view);
            bindView(view);
        }
    }

    @Override
    public void setListener(StepCallback listener) {
        // Only kept here; subclasses decide when to call it.
        this.detailsAddedListener = listener;
    }

    protected StepCallback getDetailsAddedListener() {
        return detailsAddedListener;
    }

    public String getString(int resid) {
        // Needs the fragment to be attached.
        return fragment.getString(resid);
    }

    public Activity getActivity() {
        // Null while the fragment is detached.
        return fragment.getActivity();
    }
}
