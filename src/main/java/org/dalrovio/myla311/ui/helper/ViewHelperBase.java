/*
 * Base for sidewalk request detail helpers. It holds the fragment, request wrapper and field
 * presenter given at construction, and attachView clears the parent, inflates the subclass view
 * and passes a non-null view to bindViews. The confirm listener and details listener are only
 * stored by their setters and read back through getters.
 */
package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;

public abstract class ViewHelperBase implements DetailsHelper {

    protected RequestWrapper<SidewalkRequest> dataSource;
    protected FormFieldPresenter<SidewalkRequest> itemListener;
    /**
     * Holds the listener from setDetailsListener, not the request wrapper; the constructor's model
     * argument goes into dataSource.
     */
    protected OnCompleteListener model;
    protected Fragment fragment;

    private SidewalkRepairErrorDialog.SidewalkRepairListener callBackListener;

    public ViewHelperBase(Fragment fragment, RequestWrapper<SidewalkRequest> model,
                          FormFieldPresenter<SidewalkRequest> listener) {
        this.fragment = fragment;
        dataSource = model;
        itemListener = listener;

    }

    @Override
    public void attachView(LayoutInflater inflater, ViewGroup parent) {
        // Clearing first leaves at most one view in the parent after each call; a null view leaves
        // the parent empty.
        parent.removeAllViews();
        View view = createView(inflater, parent);
        if (view != null) {
            parent.addView(view);
            bindViews(view);
        }
    }

    @Override
    public void setConfirmListener(SidewalkRepairErrorDialog.SidewalkRepairListener listener) {
         callBackListener = listener;
    }

    @Override
    public void setDetailsListener(OnCompleteListener listener) {
         model = listener;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindViews(View view);

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public OnCompleteListener getModel() {
        return model;
    }

    public SidewalkRepairErrorDialog.SidewalkRepairListener getCallBackListener() {
        return callBackListener;
    }

    public String getString(int id) {
        return fragment.getString(id);
    }
}
