/*
 * A franchise complaint step with no screen or data of its own. It inflates nothing, keeps no
 * state, always validates and leaves the complaint detail untouched. Its only effect is in
 * setSource, which signals completion at once so the surrounding flow can continue.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;

public class BlankFranchiseStep extends BaseDetailsHelper2 {
    public BlankFranchiseStep(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindViews(View parent) {

    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void setSource(RequestWrapper<OperationComplaintRequest> o) {
        // The source wrapper is ignored. The listener comes from the base class and may be unset,
        // so completion is signalled only when one is registered.
        CompletionListener helperListener = getDetailsAddedListener();
        if (helperListener != null) {
            helperListener.onComplete();
        }
    }

    @Override
    public void populate(FranchiseeComplaintDetail value) {

    }

    @Override
    public void saveTo(FranchiseeComplaintDetail details) {

    }
}
