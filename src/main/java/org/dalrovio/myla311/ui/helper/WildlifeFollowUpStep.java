/*
 * A step with no view of its own that sends the user to a separate screen. Validating it starts
 * AnimalServiceDenyFragment2 inside a host activity, passing the animal type "Wildlife" and the
 * current request wrapper. Every other step method is empty, so nothing is saved, restored or
 * copied here. Any outcome has to return through the fragment's activity result.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.complaints.AnimalLooseDetail;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.fragment.AnimalServiceDenyFragment2;

public class WildlifeFollowUpStep extends BaseDetailsHelper {
    public WildlifeFollowUpStep(Fragment fragment, RequestWrapper<AnimalLooseInfo> dataHelper, FormFieldPresenter<AnimalLooseInfo> presenter) {
        super(fragment, dataHelper, presenter);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindView(View view) {

    }

    private void launchFollowUpFragment() {
        Bundle args = new Bundle();
        // The extra key and its value are plain literals, so the receiving fragment must read
        // exactly this key.
        args.putString("org.myla311.extras.AnimalType", "Wildlife");

        // wrapper is the request wrapper field inherited from the base class. It is stored in the
        // arguments so the launched fragment works on the same request.
        ServiceRequests.putWrapper(args, wrapper);

        // The builder turns the fragment class and its arguments into an intent for the host
        // activity, using the fragment's context.
        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider().withContext(fragment.getContext())
                .withFragmentClass(AnimalServiceDenyFragment2.class)
                .withArguments(args)
                .build();

        // start the ui
        fragment.startActivityForResult(intent, 1006);
    }

    @Override
    public boolean validate() {
        // Validation has a side effect: each call starts the follow-up screen and returns true, so
        // validating twice launches it twice.
        launchFollowUpFragment();
        return true;
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void bindCallback(RequestWrapper<AnimalLooseInfo> dataHelper) {

    }

    @Override
    public void applyDetails(AnimalLooseDetail details) {

    }

    @Override
    public void collectDetails(AnimalLooseDetail details) {

    }
}
