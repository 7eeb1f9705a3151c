package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;

/**
 * Contract for one section of a sidewalk access request, driven by MobilityDisabilityHelper:
 * inflate it, keep its state across recreation, check it, and copy values between its widgets
 * and the access details.
 */
public interface DetailsItemCallbacksB {

    /**
     * Inflates the section into the parent given by MobilityDisabilityHelper.
     */
    void attachView(LayoutInflater inflater, ViewGroup parent);

    void setListener(SidewalkRepairErrorDialog.SidewalkRepairListener listener);

    void saveState(Bundle outState);

    /**
     * Reads back what saveState wrote.
     */
    void restoreState(Bundle savedState);

    /**
     * Returns true when the section's input is complete; otherwise it shows the error itself.
     */
    boolean canSkipValidation();

    /**
     * Copies the access details into the widgets; saveDetails copies the widgets back.
     */
    void loadDetails(SidewalkAccessDetails details);

    void saveDetails(SidewalkAccessDetails details);
}
