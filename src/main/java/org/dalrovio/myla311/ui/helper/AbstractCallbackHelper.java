/*
 * Shared base for sidewalk-repair detail sections. It holds the hosting fragment, the request
 * wrapper it reads from and the presenter it writes to, and gives subclasses a fixed attach
 * sequence. attachView clears the parent container and asks the subclass for a view through
 * createView. Only if a view comes back does it add that view and then call bindView on it. The
 * error-dialog listener is stored separately through setListener, and getCallbackListener returns
 * it for subclasses to report to.
 */
package org.dalrovio.myla311.ui.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;

public abstract class AbstractCallbackHelper implements DetailsItemCallbacksB {

    protected Fragment fragment;
    protected RequestWrapper<SidewalkRequest> modelSource;
    protected FormFieldPresenter<SidewalkRequest> modelSink;
    /**
     * Null until setListener is called, so getCallbackListener returns null before then.
     */
    private SidewalkRepairErrorDialog.SidewalkRepairListener callBackListener;

    public AbstractCallbackHelper(Fragment fragment,
                                  RequestWrapper<SidewalkRequest> modelSource,
                                  FormFieldPresenter<SidewalkRequest> modelSink) {
        this.fragment = fragment;
        this.modelSource = modelSource;
        this.modelSink = modelSink;
    }

    @Override
    public void attachView(LayoutInflater inflater, ViewGroup parent) {
        // Clearing first means repeated calls leave at most one section view in the parent instead
        // of stacking them.
        parent.removeAllViews();
        View view = createView(inflater, parent);
        if (view != null) {
            parent.addView(view);
            // Binding runs after addView, so bindView works on a view that is already in the
            // parent. A null view skips both steps and leaves the parent empty.
            bindView(view);
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindView(View view);

    public Activity getActivity() {
        // Fragment.getActivity returns null while the fragment is not attached, so callers get
        // null in that state.
        return fragment.getActivity();
    }

    @Override
    public void setListener(SidewalkRepairErrorDialog.SidewalkRepairListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public SidewalkRepairErrorDialog.SidewalkRepairListener getCallbackListener() {
        return this.callBackListener;
    }

    public String getString(int resid) {
        return fragment.getString(resid);
    }
}
