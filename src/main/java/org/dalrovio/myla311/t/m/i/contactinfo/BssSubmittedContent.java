/*
 * Fills the contact-info views from the sr_submitted_bss resources: call-center hours, a telephone
 * line whose second piece is clickable, department info and a linked email address. No TTY text is
 * written; bindEditable removes the TDD view's whole container from the layout instead.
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

public class BssSubmittedContent  extends EmailLinkHelper {

    @Override
    public void bindTitle(Context context, TextView textView) {
        textView.setText(R.string.sr_submitted_bss_call_center_hours);
    }

    @Override
    public void bindEditable(Context context, TextView bssTDDNumber, TextCallback callback) {
        // No TDD number here; hide its container
        ViewParent baseNode = bssTDDNumber.getParent();
        // When the parent is null or a non-View ViewParent, instanceof fails and the TDD view
        // stays as the layout left it.
        if (baseNode instanceof View) {
            ((View) baseNode).setVisibility(View.GONE);
        }
    }

    @Override
    public void bindRequired(Context context, TextView bssTelephoneNumber, TextCallback callback) {
        CharSequence textTelForService = context.getText(R.string.sr_submitted_bss_telephone_part_1);
        CharSequence a311 = context.getText(R.string.sr_submitted_bss_telephone_part_2);

        // Only the second piece passes through makeClickable; the first remains plain text before
        // it.
        bssTelephoneNumber.setText(TextUtils.concat(textTelForService, makeClickable(a311, callback)));
    }

    @Override
    public void bindHint(Context context, TextView departmentInfo) {
        departmentInfo.setText(R.string.sr_submitted_bss_dept_info);
    }

    @Override
    public void bindError(Context context, TextView textViewEmail) {
        CharSequence textEmail = context.getText(R.string.sr_submitted_bss_email);
        textViewEmail.setText(textEmail);
        // The text is set before the link is attached, using a String copy without the resource's
        // spans.
        attachEmailLink(context, textViewEmail, textEmail.toString());
    }
}
