package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.complaints.AnimalComplaint;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;

/**
 * Contract for the part of the animal complaint details screen that depends on the complaint type:
 * build its views, keep its state across recreation, validate it, and copy values between the
 * widgets and an AnimalComplaint.
 */
public interface DetailsPresenterContract {

    /**
     * Builds the type-dependent views into the screen's container.
     */
    void createViews(LayoutInflater inflater, ViewGroup container);

    /**
     * Sets the listener that is refreshed once the request has been written.
     */
    void writeToModel(Refreshable listener);

    /**
     * Receives the request once it is loaded.
     */
    void onDataLoaded(RequestWrapper<AnimalComplaintsInfo> wrapper);

    void onSaveState(Bundle outState);

    /**
     * Reads back what onSaveState wrote.
     */
    void onRestoreState(Bundle savedInstanceState);

    /**
     * Returns false when input is missing; call it before onModelSaved.
     */
    boolean validate();

    /**
     * Shows the values of a saved complaint in the widgets.
     */
    void populateFromModel(AnimalComplaint model);

    /**
     * Writes the widget values into the complaint; call it only after validate() returns true.
     */
    void onModelSaved(AnimalComplaint model);
}
