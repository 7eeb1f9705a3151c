/*
 * Contract for a helper that inflates its view into a parent, saves and restores its state,
 * reports whether the user may proceed, and is told when vehicle violation items are added to or
 * removed from a dockless mobility request, plus a reset call.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.complaints.VehicleViolationItem;

public interface HelperContract {

    void inflateInto(LayoutInflater inflater, ViewGroup parent);

    void saveState(Bundle savedState);

    void restoreState(Bundle restoredState);

    boolean canProceed();

    void setCallback(RequestWrapper<DocklessMobilityRequest> request);

    void setHelperItem(Dismissible dismissible);

    void onDataAdded(VehicleViolationItem item);

    void onDataRemoved(VehicleViolationItem item);

    void reset();
}
