/*
 * Fills the contact-info views from the sr_submitted_bos resources: call-center hours, a TTY line
 * whose second piece is clickable, a telephone line that is clickable as a whole, department info,
 * and an email address passed to attachEmailLink. BosFoodWasteContent extends this class and
 * replaces only bindHint, so changes here reach both.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EmailLinkHelper;
import org.dalrovio.myla311.model.photo.TextCallback;

public class BosSubmittedContent  extends EmailLinkHelper {

    @Override
    public void bindTitle(Context context, TextView textView) {
        textView.setText(R.string.sr_submitted_bos_call_center_hours);
    }

    @Override
    public void bindEditable(Context context, TextView bosTDDNumber, TextCallback callback) {
        CharSequence textDevicePart1 = context.getText(R.string.sr_submitted_bos_tty_part_1);
        CharSequence textDevicePart2 = context.getText(R.string.sr_submitted_bos_tty_part_2);

        bosTDDNumber.setText(TextUtils.concat(textDevicePart1,
                makeClickable(textDevicePart2, callback)));
    }

    @Override
    public void bindRequired(Context context, TextView bosTelephoneNumber, TextCallback callback) {
        CharSequence textTelForService = context.getText(R.string.sr_submitted_bos_telephone);
        // The whole resource string goes through makeClickable, with no plain lead-in as in the
        // TTY line.
        bosTelephoneNumber.setText(makeClickable(textTelForService, callback));
    }

    @Override
    public void bindHint(Context context, TextView departmentInfo) {
        departmentInfo.setText(R.string.sr_submitted_bos_dept_info);
    }

    @Override
    public void bindError(Context context, TextView textViewEmail) {
        CharSequence textEmail = context.getText(R.string.sr_submitted_bos_email);
        textViewEmail.setText(textEmail);
        // The text is set first; toString drops any spans before the address reaches
        // attachEmailLink.
        attachEmailLink(context, textViewEmail, textEmail.toString());
    }
}
