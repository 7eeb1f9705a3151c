package lib.support.ui.core;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Sets titles and the navigation button on a Toolbar. The defaults use the Toolbar's own title,
 * subtitle and navigation button; an app overrides them for a custom toolbar layout.
 */
public interface ToolbarSupport {

    default void setTitle(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
    }

    default void setTitleRes(Toolbar toolbar, int titleResId) {
        toolbar.setTitle(titleResId);
    }

    /**
     * Same as setTitleRes. The int is a string resource id, never a number to show.
     */
    default void setTitle(Toolbar toolbar, int titleResId) {
        setTitleRes(toolbar, titleResId);
    }

    default void setSubtitle(Toolbar toolbar, String subtitle) {
        toolbar.setSubtitle(subtitle);
    }

    /**
     * The int is a string resource id, as with the title.
     */
    default void setSubtitle(Toolbar toolbar, int subtitleResId) {
        toolbar.setSubtitle(subtitleResId);
    }

    /**
     * Does nothing by default, so the Toolbar keeps its current icon until an app overrides this.
     */
    default void setNavigationIcon(Toolbar toolbar, NavigationMode navigationMode) {
    }

    default void setNavigationOnClickListener(Toolbar toolbar, View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }
}
