/*
 * Works as a form step whose only job is to send the user to a separate animal services screen.
 * validate builds arguments holding the livestock animal type and the shared wrapper, hosts
 * AnimalServiceDenyFragment2 in AppFragmentHostSupportActivity and starts it for a result through
 * the owning fragment. The other hooks are empty, so the step shows nothing and does not change
 * the details itself.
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

/**
 * Step with no view of its own; validating it opens the animal services screen for livestock.
 */
public class LivestockItem extends BaseDetailsHelper {
    public LivestockItem(Fragment fragment, RequestWrapper<AnimalLooseInfo> wrapper, FormFieldPresenter<AnimalLooseInfo> presenter) {
        super(fragment, wrapper, presenter);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindView(View view) {

    }

    /**
     * The shared wrapper is passed so the screen works on the same request; the animal type is
     * the livestock label that the screen's message switch matches.
     */
    private void launchAnimalServices() {
        Bundle args = new Bundle();
        args.putString("org.myla311.extras.AnimalType", "Livestock(Horse, Cow, Pig, Sheep, etc)");

        // Written into the same bundle as the animal type, so the hosted fragment receives both as
        // its arguments.
        ServiceRequests.putWrapper(args, wrapper);

        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider().withContext(fragment.getContext())
                .withFragmentClass(AnimalServiceDenyFragment2.class)
                .withArguments(args)
                .build();

        // Started through the owning fragment, so the result comes back to that fragment's
        // onActivityResult with this request code.
        fragment.startActivityForResult(intent, 1006);
    }

    /**
     * Always returns true once the screen is launched; this step never blocks the flow.
     */
    @Override
    public boolean validate() {
        // The screen opens on every call, so calling validate twice opens it twice.
        launchAnimalServices();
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
