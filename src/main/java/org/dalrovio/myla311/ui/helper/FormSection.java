/*
 * Contract for one form section: render its views, keep UI state in a Bundle, validate input, and
 * copy values to or from a ServiceRequestDetails model.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.model.photo.ServiceRequestDetails;

public interface FormSection {

    void render(LayoutInflater inflater, ViewGroup parent);

    void saveState(Bundle bundle);
    void restoreState(Bundle bundle);

    boolean validate();

    void onSubmit(ServiceRequestDetails s);
    void setVisibility(int visibility);
    void readFromModel(ServiceRequestDetails s);
}
