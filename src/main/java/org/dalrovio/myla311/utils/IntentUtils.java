package org.dalrovio.myla311.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Intent checks shared by the screens that hand an action (call, mail, web page) to another app.
 */
public final class IntentUtils {

	private IntentUtils() {
	}

	/**
	 * True when some installed activity can handle the intent; false with no context.
	 */
	public static boolean canResolve(Context context, Intent intent) {
		return context != null && intent.resolveActivity(context.getPackageManager()) != null;
	}
}
