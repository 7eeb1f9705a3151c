/*
 * Base for service-request detail forms, using the same attach sequence as the sidewalk variant.
 * attachView empties the parent, takes the subclass view from createView, and adds and binds it
 * only when it is non-null. The host dialog tag arrives later through setOptions and the progress
 * presenter through setDetailsListener. Both fields stay null until the owner calls those setters,
 * and getPresenter exposes the presenter to subclasses. Strings and the activity are resolved
 * through the wrapped fragment.
 */
package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.dialog.DialogTag;

public abstract class AbstractFormHelper implements DetailsItemCallbacks {

    protected Fragment fragment;
    protected RequestWrapper<ServiceRequest2> modelSource;
    protected FormFieldPresenter<ServiceRequest2> modelSink;
    /**
     * Set only by setDetailsListener; getPresenter returns null before that call.
     */
    protected ProgressView presenter;
    protected DialogTag host;

    public AbstractFormHelper(Fragment fragment,
                              RequestWrapper<ServiceRequest2> modelSource,
                              FormFieldPresenter<ServiceRequest2> modelSink) {
        this.fragment = fragment;
        this.modelSource = modelSource;
        this.modelSink = modelSink;
    }

    @Override
    public void attachView(LayoutInflater inflater, ViewGroup parent) {
        // Removing the existing children keeps a second attach from adding a duplicate form.
        parent.removeAllViews();
        View view = createView(inflater, parent);
        if (view != null) {
            parent.addView(view);
            bindView(view);
        }
    }

    @Override
    public void setOptions(DialogTag host) {
        this.host = host;
    }

    @Override
    public void setDetailsListener(ProgressView callback) {
        this.presenter = callback;

    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindView(View view);

    /**
     * Relies on the fragment accessor getActivity() to supply the hosting activity.
     */
    public Activity getActivity() {
        return fragment.getActivity();
    }

    public ProgressView getPresenter() {
        return presenter;
    }

    public String getString(int resid) {
        // Resolves the resource through the fragment, which has to be attached to a context for
        // the lookup to work.
        return fragment.getString(resid);
    }
}
