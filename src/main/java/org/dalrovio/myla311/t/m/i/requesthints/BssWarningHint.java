/*
 * Hint helper whose own hint is the base warning text. Subclasses replace getHintText with a topic
 * text followed by appendHint, the shared suffix resource, which this class never uses itself.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EditTextHintHelper;

public class BssWarningHint extends EditTextHintHelper {
	@Override
	protected CharSequence getHintText(Context context) {
		return baseHint(context);
	}

	protected CharSequence appendHint(Context context) {
		return context.getText(R.string.sr_main_description_bss_warning_hint_append);
	}

	protected CharSequence baseHint(Context context) {
		return context.getText(R.string.sr_main_description_bss_warning_hint);
	}
}
