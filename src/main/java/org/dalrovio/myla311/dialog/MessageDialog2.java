/*
 * Shows a message with an optional title in a title-less window and one OK button that dismisses
 * it. The title and message come either as CharSequences or as string resource ids, depending on
 * which constructor is used. createDialog hides the title row when no title is available and makes
 * links in the message tappable. When there is no title and accessibility is on, it sends a
 * delayed accessibility event for the OK button. The dismiss listener must be set before
 * createDialog, which attaches it to the dialog then.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

import f.d.a.b.util.AccessibilityUtils;

public class MessageDialog2 extends BaseDialog implements View.OnClickListener {

    private CharSequence         title;
    /**
     * Used only when title is null; the CharSequence constructor leaves this at 0, which counts as
     * no resource.
     */
    private int                  titleResId;
    private CharSequence         message;
    private int                  messageResId;
    private DialogInterface.OnDismissListener onDismissListener;
    private AppCompatDialog      dialog;

    public MessageDialog2(CharSequence title, CharSequence message) {
        this.title = title;
        this.message = message;
    }

    public MessageDialog2(int titleResId, int messageResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    @Override
    public AppCompatDialog createDialog(Context context) {
        dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textTitle = dialog.findViewById(R.id.textTitle);
        View layoutTitle = dialog.findViewById(R.id.layoutTitle);
        TextView textMessage = dialog.findViewById(R.id.textMessage);
        // LinkMovementMethod makes ClickableSpans inside the message respond to taps; without it,
        // links would display but do nothing.
        textMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        // Fires for any dismissal: OK, back-press, an outside tap, or dismissDialog.
        dialog.setOnDismissListener(onDismissListener);
        // For example, new MessageDialog2(0, R.string.x) has a null title and a titleResId of 0,
        // so hasTitle becomes false and the title row is hidden.
        boolean hasTitle = true;
        if (title != null) {
            textTitle.setText(title);
        } else if (titleResId > 0) {
            textTitle.setText(titleResId);
        } else {
            hasTitle = false;
            layoutTitle.setVisibility(View.GONE);
        }
        if (message != null) {
            textMessage.setText(message);
        } else if (messageResId > 0) {
            textMessage.setText(messageResId);
        }
        // Runs only for title-less dialogs, and only when AccessibilityUtils reports accessibility
        // as enabled; otherwise no event is sent.
        if (!hasTitle && AccessibilityUtils.isAccessibilityEnabled(context)) {
            AccessibilityUtils.sendDelayedAccessibilityEvent(btnOk, 2);
        }

        return dialog;
    }
  
    /**
     * dialog is null until createDialog has run, so this must not be called earlier.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            dialog.dismiss();
        }
    }
}
