/*
 * Callback interface that hands over a selected tree quantity as an int.
 */
package org.dalrovio.myla311.ui.helper;

public interface TreeQuantityListener {
    void onQuantitySelected(int quantity);
}
