package org.dalrovio.myla311.ui.helper;

import androidx.fragment.app.Fragment;

/**
 * Section for a tree in front of the user's own property: the user is the owner, so only the
 * tree quantity and the contact address are asked, with the same form as a stump removal permit.
 */
public class TreePermitDetailsPage extends StumpRemovalDetailsHelper {

    /**
     * This class adds no members; everything comes from StumpRemovalDetailsHelper.
     */
    public TreePermitDetailsPage(Fragment fragment) {
        super(fragment);
    }
}
