package lib.support.ui.core;

import java.io.Serializable;

/**
 * Marker for a toolbar navigation mode; the modes are enum constants (NavigationIcon,
 * ToolbarStyle) compared by identity and passed in argument bundles.
 */
public interface NavigationMode extends Serializable {
}
