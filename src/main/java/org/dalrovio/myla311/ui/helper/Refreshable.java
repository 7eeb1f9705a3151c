/*
 * Anything that can be asked to reload its content through refresh.
 */
package org.dalrovio.myla311.ui.helper;

public interface Refreshable {
    void refresh();
}
