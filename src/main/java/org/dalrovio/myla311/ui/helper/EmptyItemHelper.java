/*
 * Form section that adds nothing to the screen or to the complaint detail: createView returns
 * null, validate returns true, and the state and detail methods are empty, so a form using it can
 * treat the step as done at once.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;

/**
 * Helper without a view or fields of its own; it only reports
 * completion once the source is set.
 */
public class EmptyItemHelper extends BaseDetailsHelper2 {
    public EmptyItemHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void saveState(Bundle state) {

    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    public void setSource(RequestWrapper<OperationComplaintRequest> dataSource) {
        // Completion is signalled straight away whatever dataSource holds, since nothing is loaded
        // from it; with no listener set, nothing happens.
        CompletionListener listener = getDetailsAddedListener();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public boolean validate() {
        // There is no input, so this step never blocks saving.
        return true;
    }

    @Override
    public void populate(FranchiseeComplaintDetail details) {
        // nothing to do
    }

    @Override
    public void saveTo(FranchiseeComplaintDetail details) {
        // nothing to do
    }
}
