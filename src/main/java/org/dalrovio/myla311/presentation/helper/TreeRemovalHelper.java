package org.dalrovio.myla311.presentation.helper;

import androidx.fragment.app.Fragment;

import org.dalrovio.myla311.ui.helper.TreePermitHelper;

/**
 * Details of a tree removal permit: the tree location, then the section for that location, as for tree
 * prune permits.
 */
public class TreeRemovalHelper extends TreePermitHelper {

    public TreeRemovalHelper(Fragment fragment) {
        super(fragment);
    }

    /**
     * The only part that differs from the other tree permits; returned as this exact text.
     */
    @Override
    protected String getPermitType() {
        return "Tree Removal";
    }
}
