/*
 * Fills the default contact-info views from the sr_submitted_default string resources. These are
 * call-center hours as the title, a TTY line with a clickable second piece, a four-piece telephone
 * line, department info, and an email address handed to attachEmailLink. Unlike the other
 * variants, the telephone line also reads a phone number from the stored configuration at bind
 * time.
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

public class DefaultSubmittedContent extends EmailLinkHelper {

    @Override
    public void bindTitle(Context context, TextView textView) {
        textView.setText(R.string.sr_submitted_default_call_center_hours);
    }

    @Override
    public void bindEditable(Context context, TextView tddNumber, TextCallback callback) {
        CharSequence textDevicePart1 = context.getText(R.string.sr_submitted_default_tty_part_1);
        CharSequence textDevicePart2 = context.getText(R.string.sr_submitted_default_tty_part_2);

        tddNumber.setText(TextUtils.concat(textDevicePart1,
                        makeClickable(textDevicePart2, callback)));
    }

    @Override
    public void bindRequired(Context context, TextView telephoneNumber, TextCallback callback) {
        CharSequence textTelForService = context.getText(R.string.sr_submitted_default_telephone_part_1);
        CharSequence a311 = context.getText(R.string.sr_submitted_default_telephone_part_2);
        CharSequence textWebLink = context.getText(R.string.sr_submitted_default_telephone_part_3);
        CharSequence dalroVioInc = context.getText(R.string.sr_submitted_default_telephone_part_4);

        // The number is read on each bindRequired call, so a configuration change shows on the
        // next bind. The raw value is formatted by ViewUtils before use.
        String phoneNumber = ConfigurationDao.getConfiguration().getPhoneNumber();
        phoneNumber = ViewUtils.formatPhoneNumber(phoneNumber);

        // Parts 1 and 3 stay plain. Part 2 goes to makeClickableSpan together with the formatted
        // number, while part 4 uses makeClickable with only the callback.
        telephoneNumber.setText(TextUtils.concat(textTelForService,
                                        makeClickableSpan(a311, phoneNumber, callback), textWebLink, makeClickable(dalroVioInc, callback)));
    }

    @Override
    public void bindHint(Context context, TextView departmentInfo) {
        departmentInfo.setText(R.string.sr_submitted_default_dept_info);
    }

    @Override
    public void bindError(Context context, TextView textViewEmail) {
        CharSequence textEmail = context.getText(R.string.sr_submitted_default_email);
        textViewEmail.setText(textEmail);
        // The view receives the text first; the link helper then gets a String copy of it.
        attachEmailLink(context, textViewEmail, textEmail.toString());
    }
}
