/*
 * Fills the contact-info views with text from the sr_submitted_boe string resources. The title
 * gets call-center hours, and the TTY and telephone lines are built from resource pieces, some of
 * which go through makeClickable with the caller's callback. The email address is set as text and
 * then linked. The department-info view is hidden rather than filled. Each bind method writes only
 * the view it is given.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.EmailLinkHelper;
import org.dalrovio.myla311.model.photo.TextCallback;

public class BoeSubmittedContent  extends EmailLinkHelper {

    @Override
    public void bindTitle(Context context, TextView textView) {
        textView.setText(R.string.sr_submitted_boe_call_center_hours);
    }

    @Override
    public void bindEditable(Context context, TextView boeTDDNumber, TextCallback callback) {
        CharSequence textDevicePart1 = context.getText(R.string.sr_submitted_boe_tty_part_1);
        CharSequence textDevicePart2 = context.getText(R.string.sr_submitted_boe_tty_part_2);

        // Only the second TTY piece is made clickable; the first stays plain lead-in text.
        boeTDDNumber.setText(TextUtils.concat(textDevicePart1,
                makeClickable(textDevicePart2, callback)));
    }

    @Override
    public void bindRequired(Context context, TextView boeTelephoneNumber, TextCallback callback) {
        CharSequence textTelForService = context.getText(R.string.sr_submitted_boe_telephone_part_1);
        CharSequence a311 = context.getText(R.string.sr_submitted_boe_telephone_part_2);
        CharSequence textWebLink = context.getText(R.string.sr_submitted_boe_telephone_part_3);
        CharSequence dalroVioInc = context.getText(R.string.sr_submitted_boe_telephone_part_4);

        // Plain and clickable pieces alternate. Parts 1 and 3 stay plain, while parts 2 and 4 both
        // go through makeClickable with the same callback.
        boeTelephoneNumber.setText(TextUtils.concat(textTelForService, makeClickable(a311, callback), textWebLink,
                makeClickable(dalroVioInc, callback)));
    }

    @Override
    public void bindHint(Context context, TextView departmentInfo) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        departmentInfo.setVisibility(View.GONE);
    }

    @Override
    public void bindError(Context context, TextView textViewEmail) {
        CharSequence textEmail = context.getText(R.string.sr_submitted_boe_email);
        textViewEmail.setText(textEmail);
        // attachEmailLink gets a plain String because toString drops any spans the resource text
        // carried.
        attachEmailLink(context, textViewEmail, textEmail.toString());
    }
}
