package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.model.photo.ServiceRequestDetails;
import org.dalrovio.myla311.model2.SimpleItem2;

/**
 * Extra input shown under a chosen pickup location (see LocationItem): attaches its views, keeps
 * state, validates, and copies values to and from ServiceRequestDetails.
 */
public interface LocationItemHelper {

    /**
     * Adds this input's views to parent; the other methods act on the views added here.
     */
    void attachView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Pairs with restoreState: whatever is written to the bundle here is read back there.
     */
    void saveState(Bundle savedState);

    void restoreState(Bundle restoredState);

    boolean canSkipValidation();

    void loadDetails(ServiceRequestDetails details);

    void saveDetails(ServiceRequestDetails details);

    void showLocation(SimpleItem2 item);

    void setVisibility(int visibility);
}
