/*
 * Supplies the generic description hint as styled text read from a string resource when no
 * topic-specific hint applies.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EditTextHintHelper;

public class DefaultDescriptionHint extends EditTextHintHelper {

	@Override
	protected CharSequence getHintText(Context context) {
		return context.getText(R.string.sr_main_description_default_hint);
	}
}
