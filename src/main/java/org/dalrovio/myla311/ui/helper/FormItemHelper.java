/*
 * Contract for one section of an operation complaint form, moving values between its widgets and a
 * FranchiseeComplaintDetail through populate and saveTo, and between widgets and a Bundle through
 * saveState and restoreState. Validate gates saving, and the completion listener reports when the
 * section is ready.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;

public interface FormItemHelper {
    void render(LayoutInflater inflater, ViewGroup container);

    void saveState(Bundle state);

    void restoreState(Bundle state);

    /*
  Values from the data bound widgets are validated

  @return false if invalid input
   */
    boolean validate();

    void setSource(RequestWrapper<OperationComplaintRequest> dataSource);

    void populate(FranchiseeComplaintDetail details);

    void saveTo(FranchiseeComplaintDetail details);

    void setCompletionListener(CompletionListener listener);
}
