/*
 * No-argument callback that TreePermitHelper receives from its child helper and passes on.
 */
package org.dalrovio.myla311.ui.helper;

public interface DetailsAddedListener {
    void onDetailsAdded();
}
