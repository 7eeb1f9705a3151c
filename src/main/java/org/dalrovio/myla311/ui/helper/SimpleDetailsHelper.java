/*
 * A details step with no view and no data of its own. createView returns null, validate always
 * passes, and the state and model methods do nothing. setSource completes the step at once by
 * calling onComplete on the registered listener, if one is set.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class SimpleDetailsHelper extends BaseDetailsHelper2 {
    public SimpleDetailsHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    public void setSource(RequestWrapper<OperationComplaintRequest> wrapper) {
        // The wrapper is ignored; only the listener is used here.
        CompletionListener listener = getDetailsAddedListener();
        if(listener != null)
            listener.onComplete();
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle inState) {

    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void saveTo(FranchiseeComplaintDetail requestList) {

    }

    @Override
    public void populate(FranchiseeComplaintDetail model) {

    }
}
