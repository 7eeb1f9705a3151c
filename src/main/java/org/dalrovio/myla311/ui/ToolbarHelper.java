/*
 * Implements the shared toolbar contract against a custom toolbar layout found by view id: title
 * and subtitle text views and two image buttons, main and sub. Navigation modes decide which
 * button shows which icon, and title and subtitle changes also update the spoken description of
 * the text views' parent for screen readers. One stateless instance is shared through INSTANCE.
 */
package org.dalrovio.myla311.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.DefaultToolbarSupport;
import com.welmelio.android.support.app.NavigationIcon;

import lib.support.ui.core.NavigationMode;
import lib.support.ui.core.ToolbarSupport;

import org.dalrovio.myla311.utils.ViewUtils;

public class ToolbarHelper extends DefaultToolbarSupport {

    public static final ToolbarSupport INSTANCE = new ToolbarHelper();

    private ToolbarHelper() {
        // singleton
    }

    /**
     * The home icon gets a home description and any other icon a back description, so the spoken
     * label follows the icon. Unlike the visibility setters it does not null-check the button, so
     * the toolbar layout must contain btnMainNavigation.
     */
    private void setMainNavigationIcon(Toolbar toolbar, int iconResId) {
        ImageButton imageButton = toolbar.findViewById(R.id.btnMainNavigation);
        if (iconResId == R.drawable.ic_slide_menu_menu_home_white) {
            imageButton.setContentDescription(toolbar.getContext()
                .getString(R.string.toolbar_description_main_navigation_home_button));
        } else {
            imageButton.setContentDescription(toolbar.getContext()
                .getString(R.string.toolbar_description_main_navigation_back_button));
        }
        imageButton.setImageResource(iconResId);
        imageButton.setVisibility(View.VISIBLE);
        f.d.a.b.util.AccessibilityUtils.sendDelayedAccessibilityEvent(imageButton, 1);
    }

    private void setMainNavigationVisibility(Toolbar toolbar, int visibility) {
        ImageButton imageButton = toolbar.findViewById(R.id.btnMainNavigation);
        if (imageButton != null) {
            imageButton.setVisibility(visibility);
        }
    }

    /**
     * Also requires btnSubNavigation to exist; the visibility setter below tolerates its absence.
     */
    private void setSubNavigationIcon(Toolbar toolbar, int iconResId) {
        ImageButton imageButton = toolbar.findViewById(R.id.btnSubNavigation);
        imageButton.setImageResource(iconResId);
        imageButton.setVisibility(View.VISIBLE);
    }

    private void setSubNavigationVisibility(Toolbar toolbar, int visibility) {
        ImageButton imageButton = toolbar.findViewById(R.id.btnSubNavigation);
        if (imageButton != null) {
            imageButton.setVisibility(visibility);
        }
    }

    @Override
    public void setSubtitle(Toolbar toolbar, int i) {
        TextView textView = toolbar.findViewById(R.id.textSubtitle);
        textView.setText(i);
        textView.setVisibility(View.VISIBLE);
        View child = (View) textView.getParent();
        if (child.getContentDescription() != null) {
            child.setContentDescription(child.getContentDescription() + " " + toolbar.getContext().getString(i));
        } else {
            child.setContentDescription(toolbar.getContext().getString(i));
        }
    }

    @Override
    public void setNavigationIcon(Toolbar toolbar, NavigationMode navigationMode) {
        if (navigationMode == NavigationIcon.NAVIGATION_DRAWER) {
            setMainNavigationVisibility(toolbar, View.INVISIBLE);
            setSubNavigationIcon(toolbar, R.drawable.ic_slide_menu_menu_white);
        } else if (navigationMode == NavigationIcon.NAVIGATION_BACK) {
            setMainNavigationIcon(toolbar, R.drawable.ic_bottom_bar_back_white);
            setSubNavigationVisibility(toolbar, View.INVISIBLE);
        } else if (navigationMode == NavigationIcon.NAVIGATION_HOME) {
            setMainNavigationIcon(toolbar, R.drawable.ic_slide_menu_menu_home_white);
            setSubNavigationVisibility(toolbar, View.INVISIBLE);
        } else if (navigationMode == ToolbarStyle.HOME_AND_DRAWER) {
            setMainNavigationIcon(toolbar, R.drawable.ic_slide_menu_menu_home_white);
            setSubNavigationIcon(toolbar, R.drawable.ic_slide_menu_menu_white);
        } else if (navigationMode == ToolbarStyle.BACK_AND_DRAWER) {
            setMainNavigationIcon(toolbar, R.drawable.ic_bottom_bar_back_white);
            setSubNavigationIcon(toolbar, R.drawable.ic_slide_menu_menu_white);
        }
    }

    @Override
    public void setSubtitle(Toolbar toolbar, String s) {
        TextView textView = toolbar.findViewById(R.id.textSubtitle);
        if (s != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(s);
            View child = (View) textView.getParent();
            if (child.getContentDescription() != null) {
                child.setContentDescription(child.getContentDescription() + s);
            } else {
                child.setContentDescription(s);
            }
        } else {
            textView.setVisibility(View.GONE);
            textView.setText(null);
        }
    }

    @Override
    public void setNavigationOnClickListener(Toolbar toolbar, android.view.View.OnClickListener onClickListener) {
        View imageButton = toolbar.findViewById(R.id.btnMainNavigation);
        if (imageButton != null) {
            imageButton.setOnClickListener(onClickListener);
        }
        View imageButton2 = toolbar.findViewById(R.id.btnSubNavigation);
        if (imageButton2 != null) {
            imageButton2.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setTitleRes(Toolbar toolbar, int i) {
        TextView textView = toolbar.findViewById(R.id.textTitle);
        // Selection is what lets a TextView with marquee ellipsizing scroll a long title.
        textView.setSelected(true);
        textView.setText(i);
        textView.setVisibility(View.VISIBLE);
        // Passes the resolved string, not the resource id, as the parent's spoken description.
        ViewUtils.setSpokenDescription((View) textView.getParent(), textView.getText().toString());
    }

    @Override
    public void setTitle(Toolbar toolbar, String s) {
        TextView textView = toolbar.findViewById(R.id.textTitle);
        textView.setSelected(true);
        // A null title hides the view with GONE and clears it without touching the spoken
        // description.
        if (s != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(s);
            ViewUtils.setSpokenDescription((View) textView.getParent(), s);
        } else {
            textView.setVisibility(View.GONE);
            textView.setText(null);
        }
    }
}
