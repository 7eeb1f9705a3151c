/*
 * Contract for a details section: it attaches its views to a parent, saves and restores state
 * through a Bundle, receives activity results, and loads from either a sidewalk access or a
 * sidewalk repair details model.
 */
package org.dalrovio.myla311.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog.SidewalkRepairListener;

public interface DetailsHelper {

    void attachView(LayoutInflater inflater, ViewGroup parent);

    void saveState(Bundle outState);

    void restoreState(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void loadFromModel(SidewalkAccessDetails model);

    void loadFromOtherModel(SidewalkRepairDetails model);

    /**
     * The confirm listener and the details listener are two separate callbacks.
     */
    void setConfirmListener(SidewalkRepairListener listener);

    void setDetailsListener(OnCompleteListener listener);
}
