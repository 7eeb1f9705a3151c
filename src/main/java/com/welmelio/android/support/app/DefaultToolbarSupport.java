/*
 * Implements ToolbarSupport without declaring any members of its own.
 */
package com.welmelio.android.support.app;

import lib.support.ui.core.ToolbarSupport;

public class DefaultToolbarSupport implements ToolbarSupport {

}
