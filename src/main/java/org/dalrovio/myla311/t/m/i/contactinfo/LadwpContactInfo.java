/*
 * Contact binder that shows call-center hours, a telephone line with one clickable part, a
 * department hint and an email line. Instead of filling the editable text view, it hides the row
 * that holds that view.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EmailLinkHelper;
import org.dalrovio.myla311.model.photo.TextCallback;

public class LadwpContactInfo extends EmailLinkHelper {
	@Override
	public void bindTitle(Context context, TextView content) {
		content.setText(R.string.sr_submitted_ladwp_call_center_hours);
	}

	@Override
	public void bindEditable(Context context, TextView masterContent, TextCallback callback) {
		// Nothing to show here: hide the row that holds this text.
		ViewParent _parent;
		View spanContent;
		// The instanceof check also covers a null parent or a parent that is not a View; in either
		// case nothing is hidden.
		_parent = masterContent.getParent();
		if (_parent instanceof View) {
			spanContent = (View) _parent;
			// GONE, rather than INVISIBLE, removes the row from layout so it takes no space.
			spanContent.setVisibility(View.GONE);
		}
	}

	@Override
	public void bindRequired(Context context, TextView masterContent, TextCallback callback) {
		// Only the second resource piece is wrapped by makeClickable and fires the passed
		// callback; the first stays plain text.
		CharSequence text =
				TextUtils.concat(
						context.getText(R.string.sr_submitted_ladwp_telephone_part_1),
						makeClickable(context.getText(R.string.sr_submitted_ladwp_telephone_part_2), callback));
		masterContent.setText(text);
	}

	@Override
	public void bindHint(Context context, TextView content) {
		content.setText(R.string.sr_submitted_ladwp_dept_info);
	}

	@Override
	public void bindError(Context context, TextView content) {
		// The displayed text and the string passed to attachEmailLink come from one resource read.
		CharSequence text = context.getText(R.string.sr_submitted_ladwp_email);
		content.setText(text);
		attachEmailLink(context, content, text.toString());
	}
}
