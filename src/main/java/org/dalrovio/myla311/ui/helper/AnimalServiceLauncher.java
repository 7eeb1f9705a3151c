/*
 * Adds a helper with no view of its own whose one action is to open a host activity showing
 * SidewalkRepairDenyFragment for a result. The arguments carry launch mode 6 and the current model
 * wrapper, and the request code is 1005. Each canSkipValidation call starts this launch and
 * returns true. All other hooks do nothing.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.fragment.SidewalkRepairDenyFragment;

public class AnimalServiceLauncher extends AbstractCallbackHelper {

    public AnimalServiceLauncher(Fragment fragment, RequestWrapper<SidewalkRequest> requestWrapper,
                                 FormFieldPresenter<SidewalkRequest> formPresenter) {
        super(fragment, requestWrapper, formPresenter);
    }

    private void launchHostActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("org.myla311.extras.LaunchMode", 6);
        // The model wrapper travels in the same bundle, so the hosted fragment receives both the
        // mode and the request data.
        ServiceRequests.putWrapper(bundle, modelSource);

        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(this.fragment.getContext())
                .withFragmentClass(SidewalkRepairDenyFragment.class)
                .withArguments(bundle)
                .build();

        // Using the fragment's startActivityForResult sends the result back to that fragment's
        // onActivityResult under request code 1005.
        fragment.startActivityForResult(intent, 1005);
    }

    @Override
    public boolean canSkipValidation() {
        // Launching is a side effect of this check, so every call opens the activity again.
        launchHostActivity();
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // No layout is inflated; bindView and the state and details hooks are empty to match.
        return null;
    }

    @Override
    protected void bindView(View rootView) {

    }

    @Override
    public void saveState(Bundle outBundle) {

    }

    @Override
    public void restoreState(Bundle inBundle) {

    }

    @Override
    public void saveDetails(SidewalkAccessDetails serviceRequest) {

    }

    @Override
    public void loadDetails(SidewalkAccessDetails serviceRequest) {

    }
}
