/*
 * Fills each BaseDetailsHelper hook with nothing, so the animal loose form shows no extra fields
 * for this step and the request details pass through unchanged. Binding the request is the only
 * point where it acts, by asking the listener to refresh.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.complaints.AnimalLooseDetail;

/**
 * Step for an animal type that asks nothing more: it has no view, always validates and only
 * tells the listener to refresh once the request is bound.
 */
public class AnimalLooseDetailsPresenter extends BaseDetailsHelper {
    public AnimalLooseDetailsPresenter(Fragment fragment, RequestWrapper<AnimalLooseInfo> wrapper, FormFieldPresenter<AnimalLooseInfo> presenter) {
        super(fragment, wrapper, presenter);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup parent) {
        // Returning null makes the base class skip adding and binding a view.
        return null;
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    public boolean validate() {
        // There is nothing to check, so this step never blocks the form.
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
        // The listener may be unset; the refresh is then skipped instead of failing.
        HelperListener listener = getDetailsAddedListener();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void applyDetails(AnimalLooseDetail details) {

    }

    @Override
    public void collectDetails(AnimalLooseDetail details) {

    }
}
