/*
 * Supplies the description field's hint for animal complaints as styled text read from a string
 * resource.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EditTextHintHelper;

public class AnimalComplaintHint extends EditTextHintHelper {
	@Override
	protected CharSequence getHintText(Context context) {
		return context.getText(R.string.sr_main_description_animal_complaint_hint);
	}
}
