/*
 * Declares what a step working with AnimalLooseInfo requests must provide. It creates its view,
 * saves and restores state, validates, receives the request wrapper, copies values into and out of
 * an AnimalLooseDetail, and accepts listener callbacks.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.complaints.AnimalLooseDetail;

public interface StepContract {
    void createView(LayoutInflater inflater, ViewGroup parent);

    void saveState(Bundle outState);

    void restoreState(Bundle state);

    boolean validate();

    void bindCallback(RequestWrapper<AnimalLooseInfo> dataHelper);

    void applyDetails(AnimalLooseDetail details);

    void collectDetails(AnimalLooseDetail details);

    void setCallbacks(HelperListener callbacks);
}
