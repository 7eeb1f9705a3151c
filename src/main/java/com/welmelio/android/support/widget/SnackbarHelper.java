/*
 * Creates Material snackbars for a view or for a fragment's view and keeps the most recent one in
 * a static field so it can be dismissed later from anywhere. The fragment variants resolve the
 * fragment's root view and then call the same make methods, so they also replace the remembered
 * snackbar.
 */
package com.welmelio.android.support.widget;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {

    /**
     * Only the latest snackbar is kept; making a new one replaces this reference without
     * dismissing the previous one here.
     */
    private static Snackbar currentSnackbar;

    public static void dismissCurrent() {
        // Does nothing before any make call; the reference is not cleared afterwards, so repeat
        // calls dismiss the same snackbar again.
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
        }
    }

    public static Snackbar makeFromResource(View view, int resId, int duration) {
        currentSnackbar = Snackbar.make(view, resId, duration);
        return currentSnackbar;
    }

    public static Snackbar makeFromText(View view, CharSequence text, int duration) {
        currentSnackbar = Snackbar.make(view, text, duration);
        return currentSnackbar;
    }

    public static Snackbar makeFromResourceInFragment(Fragment fragment, int resId, int duration) {
        return makeFromResource(getFragmentView(fragment), resId, duration);
    }

    public static Snackbar makeFromTextInFragment(Fragment fragment, CharSequence text, int duration) {
        return makeFromText(getFragmentView(fragment), text, duration);
    }

    /**
     * Throws IllegalStateException when the fragment has no view, such as before its view is
     * created or after it is destroyed.
     */
    private static View getFragmentView(Fragment fragment) {
        View parentView = fragment.getView();
        if (parentView == null) {
            throw new IllegalStateException("Fragment.getView() is null");
        }
        return parentView;
    }
}
