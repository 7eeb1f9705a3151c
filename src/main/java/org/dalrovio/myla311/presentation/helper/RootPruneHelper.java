package org.dalrovio.myla311.presentation.helper;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.ui.helper.TreePermitHelper;

/**
 * Details of a root prune permit: the tree location, then the section for that location, as for tree
 * prune permits.
 */
public class RootPruneHelper extends TreePermitHelper {

    public RootPruneHelper(Fragment fragment) {
        super(fragment);
    }

    /**
     * The only part that differs from the other tree permits; returned as this exact text.
     */
    @Override
    protected String getPermitType() {
        return "Root Prune";
    }
}
