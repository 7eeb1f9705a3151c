/*
 * Sets the steps a request detail form goes through: inflate its view, save and restore state,
 * validate, proceed, copy to or load from an AnimalConfined request, and receive the step
 * callback.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public interface FormHandler {

     void inflateView(LayoutInflater inflater, ViewGroup container);

     void saveState(Bundle savedInstanceState);

     void restoreState(Bundle savedInstanceState);

     boolean validate();

     void proceed(RequestWrapper<ServiceRequest> serviceRequest);

     void populateRequest(AnimalConfined request);

     void setListener(StepCallback helper);

     void loadRequest(AnimalConfined request);
}
