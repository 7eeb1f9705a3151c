/*
 * Contract shared by the tree permit section and the child sections swapped in by location. Each
 * one renders into a container, moves values between widgets and a TreePermitDetail or a Bundle,
 * validates, takes the request wrapper as source, and accepts a deny dialog listener and a
 * details-added listener.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.complaints.TreePermitDetail;
import org.dalrovio.myla311.dialog.TreePermitDenyDialog;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;

public interface TreePermitItemHelper {
    void render(LayoutInflater inflater, ViewGroup container);

    void saveState(Bundle state);

    void restoreState(Bundle state);

    /*
    Values from the data bound widgets are validated

    @return false if invalid input
     */
    boolean validate();

    void setSource(RequestWrapper<TreePermitRequest> dataSource);

    void populate(TreePermitDetail details);

    void saveTo(TreePermitDetail details);

    void setCallBackListener(TreePermitDenyDialog.OnDenyChoiceListener listener);

    void setDetailsAddedListener(DetailsAddedListener listener);
}
