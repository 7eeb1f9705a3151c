/*
 * Gives static access to string resources through one stored Context, which must be set before
 * getString or getFormattedString, or they throw IllegalStateException.
 */
package org.dalrovio.myla311.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public class ResourceUtils {

	@SuppressLint("StaticFieldLeak")
	private static Context CONTEXT;

	public static Context getContext() {
		return CONTEXT;
	}

	public static String getString(int id) {
		ensureInitialized();
		return CONTEXT.getString(id);
	}

	public static String getFormattedString(int id, Object... args) {
		ensureInitialized();
		return CONTEXT.getString(id, args);
	}

	public static void initialize(Context context) {
		if (CONTEXT == null) {
			// Only the first call takes effect, storing the application context.
			CONTEXT = context.getApplicationContext();
		}
	}

	public static void setContext(Context context) {
		// Unlike initialize, this overwrites any earlier context and stores it as given.
		if (context != null)
			CONTEXT = context;
	}

	private static void ensureInitialized() {
		if (CONTEXT == null) {
			throw new IllegalStateException("ContextUtils not initialized, use ContextUtils.initialize(Context context) method");
		}
	}
}
