/*
 * Fills the contact-info views from the sr_submitted_bsl resources: call-center hours, a two-piece
 * telephone line whose second piece is clickable, department info and a linked email address.
 * There is no TTY text; instead, bindEditable hides the container of the TDD view.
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

public class BslSubmittedContent  extends EmailLinkHelper {

    @Override
    public void bindTitle(Context context, TextView textView) {
        textView.setText(R.string.sr_submitted_bsl_call_center_hours);
    }

    @Override
    public void bindEditable(Context context, TextView bslTDDNumber, TextCallback textCallback) {
        // No TDD number here; hide its container
        ViewParent baseNode = bslTDDNumber.getParent();
        // getParent may return a ViewParent that is not a View, or null. instanceof is false in
        // both cases, and then nothing is hidden.
        if (baseNode instanceof View) {
            ((View) baseNode).setVisibility(View.GONE);
        }
    }

    @Override
    public void bindRequired(Context context, TextView bslTelephoneNumber, TextCallback callback) {
        CharSequence textTelForService = context.getText(R.string.sr_submitted_bsl_telephone_part_1);
        CharSequence a311 = context.getText(R.string.sr_submitted_bsl_telephone_part_2);

        // The plain lead-in is followed by the second piece, routed through makeClickable with the
        // callback.
        bslTelephoneNumber.setText(TextUtils.concat(textTelForService, makeClickable(a311, callback)));
    }

    @Override
    public void bindHint(Context context, TextView departmentInfo) {
        departmentInfo.setText(R.string.sr_submitted_bsl_dept_info);
    }

    @Override
    public void bindError(Context context, TextView textViewEmail) {
        CharSequence textEmail = context.getText(R.string.sr_submitted_bsl_email);
        textViewEmail.setText(textEmail);
        // The address is linked only after the same text has been set on the view.
        attachEmailLink(context, textViewEmail, textEmail.toString());
    }
}
