/*
 * Shows one message in a title-less, full-width dialog that closes on OK, with no callback to the
 * caller. After setting the text, it calls ViewUtils.setSpokenText on it. No LinkMovementMethod is
 * set, so any ClickableSpans in the message display but do not respond to taps.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.utils.ViewUtils;

public class SidewalkAccessInfoDialog extends BaseDialog {

    /**
     * Any CharSequence, including styled spans. A null message makes TextView show empty text.
     */
    private CharSequence message;

    public SidewalkAccessInfoDialog(CharSequence message) {
        this.message = message;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sidewalk_access_request_info);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textMessage = dialog.findViewById(R.id.textMessage);
        textMessage.setText(message);
        // The message is set first so setSpokenText has text to work on.
        ViewUtils.setSpokenText(textMessage, true);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        // OK only dismisses; the caller is not told which way the dialog was closed.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
