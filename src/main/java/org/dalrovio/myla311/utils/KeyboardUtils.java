/*
 * View helpers for hiding the soft keyboard, detecting enlarged text, and showing scroll
 * indicators that follow a list's position.
 */
package org.dalrovio.myla311.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;

public class KeyboardUtils {
	
	public static void hideKeyboard(View view) {
		// A null view is ignored; HIDE_NOT_ALWAYS keeps a keyboard that was shown with
		// SHOW_FORCED.
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Checks whether device is in large font scale or not.
	 * @param activity
	 * @return true if device has large font scale, otherwise false.
	 */
	public static boolean isLargeFontScale(Activity activity) {
		boolean largeFontScale;

		float fontScale = activity.getResources().getConfiguration().fontScale;
		WindowManager windowManager = activity.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;

		// From Android N on, text counts as large only if the display is zoomed above the stable
		// density and fontScale is at least 1.3. For example, density 480 against stable 420 at
		// scale 1.3 gives true, while scale 1.3 at the stable density gives false. Older versions
		// check fontScale alone.
		if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
			int deviceValue = DisplayMetrics.DENSITY_DEVICE_STABLE;
			largeFontScale = (densityDpi > deviceValue && fontScale >= 1.3f);
		} else {
			largeFontScale = fontScale >= 1.3f;
		}

		return largeFontScale;
	}

	private static void updateScrollIndicators(View listView, View upIndicator, View downIndicator) {

		if (upIndicator != null) {
			// -1 asks whether content can scroll up, 1 down; INVISIBLE keeps the indicator's
			// layout space.
			int upVisibility =
					listView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE;
			upIndicator.setVisibility(upVisibility);
		}

		if (downIndicator != null) {
			int downVisibility =
					listView.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE;
			downIndicator.setVisibility(downVisibility);
		}
	}

	public static void attachScrollIndicators(
			final ListView listView,
			final View upIndicator,
			final View downIndicator) {

		// Replaces any scroll listener already set on the list.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// NOTE: Only care about onScroll, but have to override this anyway.
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				updateScrollIndicators(view, upIndicator, downIndicator);
			}
		});

		// Posted so the first update runs after layout, giving correct indicators before any
		// scroll.
		listView.post(new Runnable() {
			@Override
			public void run() {
				updateScrollIndicators(listView, upIndicator, downIndicator);
			}
		});
	}
}
