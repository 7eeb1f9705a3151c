/*
 * Gives a view a custom spoken label for its click action, so screen readers announce that label
 * instead of the generic one.
 */
package org.dalrovio.myla311.utils;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.LA.MyLA311.R;

public class ViewCheckboxUtils {

    public static void setClickActionLabel (Context ctx, View clickableView) {
        // Checkboxes get a string resource, and every other view gets the fixed, untranslated
        // "activate".
        final String label = clickableView instanceof CheckBox ? ctx.getString(R.string.talkback_checkbox) : "activate";
        ViewCompat.setAccessibilityDelegate(clickableView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // Calling super first keeps the default node info, and the click action is then
                // added with the custom label.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, label));
            }
        });
    }
}
