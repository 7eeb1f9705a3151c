/*
 * Contract for a form section that attaches to a container, validates, and copies its fields to
 * and from sidewalk repair details.
 */
package org.dalrovio.myla311.ui.helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.dalrovio.myla311.complaints.SidewalkRepairDetails;

public interface ItemHelper {
    void attach(LayoutInflater layoutInflater, ViewGroup container);

    boolean validate();

    void loadFrom(SidewalkRepairDetails details);

    void saveTo(SidewalkRepairDetails details);
}
