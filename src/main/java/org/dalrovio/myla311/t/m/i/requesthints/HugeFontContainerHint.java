/*
 * Container description hint that chooses one of two texts by the device's font scale, then
 * recolors the hint to the container description color.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EditTextHintHelper;
import org.dalrovio.myla311.utils.KeyboardUtils;

public class HugeFontContainerHint extends EditTextHintHelper {
	@Override
	protected CharSequence getHintText(Context context) {
		// Precondition: the Context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) context;
		// When KeyboardUtils.isLargeFontScale reports a large scale, the huge-font text is used;
		// otherwise the normal-size text is used.
		if (activity != null && KeyboardUtils.isLargeFontScale(activity))
			return context.getText(
					R.string.sr_main_description_container_hint_huge_font_size);
		else {
			return context.getText(
					R.string.sr_main_description_container_hint_normal_font_size);
		}
	}

	@Override
	public void onBeforeHint(EditText editText) {
		// super runs first, so the color set next is applied after the base hook has prepared the
		// view.
		super.onBeforeHint(editText);
		editText.setHintTextColor(
				ContextCompat.getColor(editText.getContext(), R.color.sr_container_description_text_color));
	}
}
