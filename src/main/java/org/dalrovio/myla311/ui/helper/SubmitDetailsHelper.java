/*
 * Backs a step with no form: createView returns null, so attach leaves the container empty, the
 * state and save methods do nothing, and validate always passes. setSource opens a
 * TreePermitDenyDialog with this helper as its callback and tells the dialog whether the request
 * has a location. Each choice the dialog reports is forwarded to the callback listener from the
 * base class when one is set.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.complaints.TreePermitDetail;
import org.dalrovio.myla311.dialog.TreePermitDenyDialog;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;

/**
 * Helper without a form; it shows the deny dialog and forwards the chosen action.
 */
public class SubmitDetailsHelper extends BaseDetailsHelper3 implements TreePermitDenyDialog.OnDenyChoiceListener {

    public SubmitDetailsHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Returning null makes attach skip both adding and binding, so bindViews is never reached
        // through attach.
        return null;
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void setSource(RequestWrapper<TreePermitRequest> request) {
        TreePermitDenyDialog fragment = new TreePermitDenyDialog();
        fragment.setCallBackListener(this);
        fragment.setLocationAdded(request.isLocationAdded());
        fragment.show(getActivity());
    }

    @Override
    public void saveTo(TreePermitDetail detail) {

    }

    @Override
    public void populate(TreePermitDetail detail) {

    }

    @Override
    public void onNewLocation() {
        // When no listener is set, each choice is ignored; the same holds for the two methods
        // below.
        TreePermitDenyDialog.OnDenyChoiceListener listener = getCallBackListener();
        if (null != listener) {
            listener.onNewLocation();
        }
    }

    @Override
    public void onHome() {
        TreePermitDenyDialog.OnDenyChoiceListener listener = getCallBackListener();
        if (null != listener) {
            listener.onHome();
        }
    }

    @Override
    public void onPreviousLocation() {
        TreePermitDenyDialog.OnDenyChoiceListener listener = getCallBackListener();
        if (null != listener) {
            listener.onPreviousLocation();
        }
    }
}
