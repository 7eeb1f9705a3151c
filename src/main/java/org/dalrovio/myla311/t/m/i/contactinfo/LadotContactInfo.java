/*
 * Contact binder that fills its views from string resources. The title shows call-center hours and
 * the hint shows a department note. It also builds a TTY line and a four-part telephone line,
 * whose odd-numbered pieces stay plain while the others are made clickable through makeClickable.
 * Finally it binds an email line handed to attachEmailLink.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EmailLinkHelper;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.TextCallback;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class LadotContactInfo extends EmailLinkHelper {

	private RequestWrapper<ServiceRequest2> wrapper;

	@Override
	public void bindTitle(Context context, TextView content) {
		content.setText(R.string.sr_submitted_ladot_call_center_hours);
	}

	@Override
	public void bindEditable(Context context, TextView content, TextCallback callback) {
		// TextUtils.concat keeps the spans of each piece, so only the second resource piece is
		// clickable.
		CharSequence text =
				TextUtils.concat(
						context.getText(R.string.sr_submitted_ladot_tty_part_1),
						makeClickable(context.getText(R.string.sr_submitted_ladot_tty_part_2), callback));
		content.setText(text);
	}

	@Override
	public void bindRequired(Context context, TextView content, TextCallback callback) {
		// Parts 2 and 4 become clickable and share one callback, while parts 1 and 3 stay plain
		// text between them.
		CharSequence text =
				TextUtils.concat(
						context.getText(R.string.sr_submitted_ladot_telephone_part_1),
						makeClickable(context.getText(R.string.sr_submitted_ladot_telephone_part_2), callback),
						context.getText(R.string.sr_submitted_ladot_telephone_part_3),
						makeClickable(context.getText(R.string.sr_submitted_ladot_telephone_part_4), callback));
		content.setText(text);
	}

	@Override
	public void bindHint(Context context, TextView content) {
		content.setText(R.string.sr_submitted_ladot_dept_info);
	}

	@Override
	public void bindError(Context context, TextView content) {
		// The text is set on the view first, and the same string is then passed to
		// attachEmailLink, so both work from one value.
		CharSequence text = context.getText(R.string.sr_submitted_ladot_email);
		content.setText(text);
		attachEmailLink(context, content, text.toString());
	}
}
