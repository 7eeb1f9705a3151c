package org.dalrovio.myla311.utils;

import android.content.Context;
import android.content.Intent;

public final class IntentUtils {

	/**
	 * Checks whether some installed activity can handle the intent.
	 * @return false when the context is null or no activity resolves the intent
	 */
	public static boolean canResolve(Context context, Intent intent) {
		return context != null && intent.resolveActivity(context.getPackageManager()) != null;
	}
}
