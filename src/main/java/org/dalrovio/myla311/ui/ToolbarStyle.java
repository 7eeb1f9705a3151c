/*
 * Two extra navigation modes that ToolbarHelper answers by showing both toolbar buttons at once.
 */
package org.dalrovio.myla311.ui;

import lib.support.ui.core.NavigationMode;

public enum ToolbarStyle implements NavigationMode {
    HOME_AND_DRAWER, BACK_AND_DRAWER
}
