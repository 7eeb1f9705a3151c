package org.dalrovio.myla311.ui;

import f.d.a.b.g_2;

/**
 * Extra toolbar modes that show both navigation buttons at once.
 */
public enum ToolbarStyle implements g_2 {
    HOME_AND_DRAWER, BACK_AND_DRAWER
}
