/*
 * Supplies the for-hire vehicle description hint via getString, so any styling markup in the
 * resource is dropped.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EditTextHintHelper;

public class ForHireVehicleHint extends EditTextHintHelper {
	@Override
	protected CharSequence getHintText(Context context) {
		return context.getString(R.string.sr_main_description_for_hire_vehicle_hint);
	}
}
