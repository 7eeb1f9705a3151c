/*
 * Supplies the description hint for dead animal removal as styled text read from a string
 * resource.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EditTextHintHelper;

public class DeadAnimalRemovalHint extends EditTextHintHelper {
	@Override
	protected CharSequence getHintText(Context context) {
		return context.getText(R.string.sr_main_description_dead_animal_removal_hint);
	}
}
