/*
 * Base class for step helpers working on an AnimalLooseInfo request. createView clears the
 * container, inflates through the subclass, and adds and binds the view only when it is not null.
 * The wrapper and presenter given to the constructor are kept for subclasses, and the listener
 * from setCallbacks is exposed through getDetailsAddedListener.
 */
package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public abstract class BaseDetailsHelper implements StepContract {
    protected Fragment fragment;
    protected RequestWrapper<AnimalLooseInfo> wrapper;
    protected FormFieldPresenter<AnimalLooseInfo> listWrapper;

    /**
     * Null until setCallbacks runs, so getDetailsAddedListener may return null.
     */
    private HelperListener detailsAddedListener;

    public BaseDetailsHelper(Fragment fragment, RequestWrapper<AnimalLooseInfo> wrapper, FormFieldPresenter<AnimalLooseInfo> listWrapper) {
        this.fragment = fragment;
        this.wrapper = wrapper;
        this.listWrapper = listWrapper;
    }

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        container.removeAllViews();
        View view = inflateView(inflater, container);
        if(view != null) {
            container.addView(view);

            // Binding is skipped when inflation returned null, so bindView always receives a real
            // view.
            bindView(view);
        }
    }

    protected abstract void bindView(View view);

    @Override
    public void setCallbacks(HelperListener callbacks) {
        this.detailsAddedListener = callbacks;
    }

    protected HelperListener getDetailsAddedListener() {
        return detailsAddedListener;
    }

    public String getString(int resid) {
        return fragment.getString(resid);
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    @Override
    public boolean validate() {
        // Fails by default, so a subclass that does not override validate never passes.
        return false;
    }
}
