package lib.support.ui.core;

/**
 * Title and subtitle setters of a screen that owns a toolbar.
 */
public interface ToolbarTitleSupport {

    void setToolbarTitle(String title);

    /**
     * The int overloads take string resource ids, not numbers to display.
     */
    void setToolbarTitle(int titleResId);

    void setToolbarSubtitle(String subtitle);

    void setToolbarSubtitle(int subtitleResId);
}
