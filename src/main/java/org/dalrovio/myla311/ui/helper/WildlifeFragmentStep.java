/*
 * A step with no view that hands the user over to AnimalServiceDenyFragment. Validating it starts
 * that fragment in a host activity, passing the animal type "Wildlife" and the inherited
 * ServiceRequest wrapper. Its save, restore, proceed, load and populate methods are all empty, so
 * this class keeps no data. Any result arrives through the starting fragment's activity result
 * under request code 1006.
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
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.fragment.AnimalServiceDenyFragment;

public class WildlifeFragmentStep extends AbstractDetailsItemB {
    public WildlifeFragmentStep(Fragment fragment, RequestWrapper<ServiceRequest> wrapper, FormFieldPresenter<ServiceRequest> presenter) {
        super(fragment, wrapper, presenter);
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    private void launchWildlifeFragment() {
        Bundle args = new Bundle();
        // The key string must match what the launched fragment reads, and the value is passed as
        // the literal "Wildlife".
        args.putString("org.myla311.extras.AnimalType", "Wildlife");
        // Putting the base class's wrapper into the arguments lets the new screen continue with
        // the same request.
        ServiceRequests.putWrapper(args, wrapper);

        // The host activity builder wraps the fragment class and its arguments into an intent
        // created from the fragment's context.
        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider().withContext(fragment.getContext())
                .withFragmentClass(AnimalServiceDenyFragment.class)
                .withArguments(args)
                .build();

        // start the ui
        fragment.startActivityForResult(intent, 1006);
    }

    @Override
    public boolean validate() {
        // Every call launches the screen and then reports success, so the flow is never blocked
        // here and repeated validation opens it again.
        launchWildlifeFragment();
        return true;
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void proceed(RequestWrapper<ServiceRequest> dataHelper) {

    }

    @Override
    public void loadRequest(AnimalConfined details) {

    }

    @Override
    public void populateRequest(AnimalConfined details) {

    }
}
