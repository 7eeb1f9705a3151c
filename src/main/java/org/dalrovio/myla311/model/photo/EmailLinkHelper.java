/*
 * Helpers for contact views that open an email chooser or run a callback when text is tapped.
 * attachEmailLink makes the whole view start a send intent addressed to one recipient.
 * makeClickableSpan wraps text in a span that hands a fixed result string to a callback.
 */
package org.dalrovio.myla311.model.photo;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

public abstract class EmailLinkHelper implements ContactInfoViewBinder {

    protected void attachEmailLink(Context context, TextView holder, String emailAddress) {
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail(context, emailAddress);
            }
        });
    }

    protected CharSequence makeClickableSpan(CharSequence text, String result, TextCallback textCallback) {
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                textCallback.onResult(result);
            }
        };
        SpannableString str = new SpannableString(text);
        // The span runs from 0 to the full length, so tapping any character fires the callback.
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge is not covered.
        str.setSpan(clickable, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    protected CharSequence makeClickable(CharSequence text, TextCallback textCallback) {
        // Passes the text's own string as the result, so the callback receives exactly what was
        // shown.
        return makeClickableSpan(text, text.toString(), textCallback);
    }

    protected void sendEmail(Context context, String to) {
        // Create the intent.
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");

        // Add the recipients.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

        // Wrapping the intent in a chooser lets the user pick the mail app each time, with a
        // titled dialog.
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.sr_submitted_send_email)));
    }

}
