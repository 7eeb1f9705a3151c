package org.dalrovio.myla311.ui.helper;

import androidx.fragment.app.Fragment;

/**
 * Location step of an illegal-dumping pickup: asks where the items were dumped, as LocationStep
 * does for the other illegal-dump requests.
 */
public class IllegalDumpingLocationStep extends LocationStep {

    /**
     * Adds nothing to LocationStep; it only passes the hosting fragment on.
     */
    public IllegalDumpingLocationStep(Fragment fragment) {
        super(fragment);
    }
}
