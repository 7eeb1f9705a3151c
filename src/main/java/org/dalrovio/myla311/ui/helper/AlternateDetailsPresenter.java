/*
 * Lets AbstractDetailsItem.createViews clear the container for this type and add nothing, because
 * createView returns null and bindView is then not called. The state, populate and save hooks are
 * empty, so nothing is kept across recreation or written into the complaint.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.complaints.AnimalComplaint;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;

/**
 * Section for a complaint type that asks nothing more: it has no view, always validates and only
 * refreshes the listener once the request is written.
 */
public class AlternateDetailsPresenter extends AbstractDetailsItem {

    public AlternateDetailsPresenter(Fragment fragment, RequestWrapper<AnimalComplaintsInfo> wrapper,
                                     FormFieldPresenter<AnimalComplaintsInfo> presenter) {
        super(fragment, wrapper, presenter);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void bindView(View view) {

    }

    /**
     * Refreshes the listener set through writeToModel; when none has been set yet, the loaded data
     * is ignored.
     */
    @Override
    public void onDataLoaded(RequestWrapper<AnimalComplaintsInfo> wrapper) {
        Refreshable listener = getDetailsAddedListener();
        if (listener != null) {
            listener.refresh();
        }
    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Returns true, so this section never blocks the screen's check.
     */
    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void populateFromModel(AnimalComplaint model) {

    }

    @Override
    public void onModelSaved(AnimalComplaint model) {

    }
}
