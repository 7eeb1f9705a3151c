/*
 * Animal-type step that shows no view and keeps no state: its state, binding and detail methods
 * are empty and inflateView yields null. Its only work happens in validate, which starts a hosted
 * screen carrying the animal type and the request wrapper and lets the caller go on at once. The
 * hosted screen's outcome returns through the fragment's activity result under request code 1006.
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

public class AnimalTypeHelper extends BaseDetailsHelper {

    public AnimalTypeHelper(Fragment fragment, RequestWrapper<AnimalLooseInfo> wrapper, FormFieldPresenter<AnimalLooseInfo> callback) {
        super(fragment, wrapper, callback);
    }

    @Override
    public void saveState(Bundle bundle) {

    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void bindCallback(RequestWrapper<AnimalLooseInfo> req) {
    }

    /**
     * Always returns true, so the step counts as passed as soon as the form is launched, before
     * the user has filled anything in.
     */
    @Override
    public boolean validate() {
        launchAnimalForm();
        return true;
    }

    @Override
    public void applyDetails(AnimalLooseDetail details) {
    }

    @Override
    public void collectDetails(AnimalLooseDetail details) {
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        // No layout of its own, so nothing is added to the parent for this step.
        return null;
    }

    @Override
    protected void bindView(View view) {
    }

    private void launchAnimalForm() {
        Bundle arguments = new Bundle();
        String animalType = "Cat";
        arguments.putString("org.myla311.extras.AnimalType", animalType);
        // The wrapper field goes into the same bundle so the hosted fragment works on this
        // request.
        ServiceRequests.putWrapper(arguments, wrapper);
        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(fragment.getContext())
                .withFragmentClass(AnimalServiceDenyFragment2.class)
                .withArguments(arguments).build();
        fragment.startActivityForResult(intent, 1006);
    }
}
