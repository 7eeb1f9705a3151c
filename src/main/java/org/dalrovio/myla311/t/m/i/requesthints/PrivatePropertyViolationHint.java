/*
 * Supplies the description hint for private property violations as styled text read from a string
 * resource.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EditTextHintHelper;

public class PrivatePropertyViolationHint extends EditTextHintHelper {
	@Override
	protected CharSequence getHintText(Context context) {
		return context.getText(R.string.sr_main_description_private_property_violation_hint);
	}
}
