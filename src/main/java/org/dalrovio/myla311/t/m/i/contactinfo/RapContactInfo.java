/*
 * Contact binder whose title, hint and email line come from string resources, like the other
 * department binders. Its telephone line also carries a number read from the app configuration
 * when the view is bound. The TTY line and the telephone line get clickable parts wired to the
 * caller's callback.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.ConfigurationDao;
import org.dalrovio.myla311.model.photo.EmailLinkHelper;
import org.dalrovio.myla311.model.photo.TextCallback;
import org.dalrovio.myla311.utils.ViewUtils;

public class RapContactInfo extends EmailLinkHelper {

	@Override
	public void bindTitle(Context context, TextView content) {
		content.setText(R.string.sr_submitted_rap_call_center_hours);
	}

	@Override
	public void bindEditable(Context context, TextView masterContent, TextCallback callback) {
		// TextUtils.concat keeps each piece's spans, so only the second TTY piece is clickable.
		CharSequence text =
				TextUtils.concat(
						context.getText(R.string.sr_submitted_rap_tty_part_1),
						makeClickable(context.getText(R.string.sr_submitted_rap_tty_part_2), callback));
		masterContent.setText(text);
	}

	@Override
	public void bindRequired(Context context, TextView masterContent, TextCallback callback) {
		// The number is read from ConfigurationDao on every bind, so a changed configuration
		// appears the next time the view is bound, and it is passed through
		// ViewUtils.formatPhoneNumber before use.
		String number = ConfigurationDao.getConfiguration().getPhoneNumber();
		number = ViewUtils.formatPhoneNumber(number);
		// Part 2 goes through makeClickableSpan together with the formatted number, while part 4
		// goes through plain makeClickable with only its label text.
		CharSequence text =
				TextUtils.concat(
						context.getText(R.string.sr_submitted_rap_telephone_part_1),
						makeClickableSpan(
								context.getText(R.string.sr_submitted_rap_telephone_part_2), number, callback),
						context.getText(R.string.sr_submitted_rap_telephone_part_3),
						makeClickable(context.getText(R.string.sr_submitted_rap_telephone_part_4), callback));
		masterContent.setText(text);
	}

	@Override
	public void bindHint(Context context, TextView content) {
		content.setText(R.string.sr_submitted_rap_dept_info);
	}

	@Override
	public void bindError(Context context, TextView content) {
		CharSequence text = context.getText(R.string.sr_submitted_rap_email);
		content.setText(text);
		attachEmailLink(context, content, text.toString());
	}
}
