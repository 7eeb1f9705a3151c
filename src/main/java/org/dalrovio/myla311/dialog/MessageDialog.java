/*
 * Builds a message dialog from either text or resource ids, with a positive button and an optional
 * negative one. Text takes precedence over ids. Each show creates a new dialog and stores it in
 * the dialog field, which both onClick and dismissDialog act on, so they always reach the most
 * recently shown dialog. The class is the click listener for both buttons: it dismisses the dialog
 * and then forwards the choice to the optional OnDialogButtonListener.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

/**
 * Message dialog with an optional title and a positive button; a second, negative button shows
 * when a button listener or a negative text is set.
 */
public class MessageDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Its methods are called only after the dialog has been dismissed, and only if a listener was
     * set before the click.
     */
    public interface OnDialogButtonListener {
        void onPositive();

        void onNegative();
    }

    private CharSequence title;
    private int titleResId;
    private CharSequence message;
    private int messageResId;
    /**
     * Defaults to the shared OK string, so the positive button always has a label even if
     * setPositiveText is never called.
     */
    private int positiveTextResId = R.string.common_ok;
    /**
     * Zero means no custom negative label. Any positive id both labels the negative button and
     * makes it visible, even without a listener.
     */
    private int negativeTextResId;
    private OnDialogButtonListener onClickListener;
    /**
     * Replaced on every createDialog, so it always refers to the most recently shown dialog. It is
     * null before the first show.
     */
    private AppCompatDialog dialog;

    /**
     * Title and message may be null; a null title hides the title block.
     */
    public MessageDialog(CharSequence title, CharSequence message) {
        this.title = title;
        this.message = message;
    }

    /**
     * A resource id of zero or less counts as none.
     */
    public MessageDialog(int titleResId, int messageResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    public void setPositiveText(int positiveTextResId) {
        this.positiveTextResId = positiveTextResId;
    }

    public void setNegativeText(int negativeTextResId) {
        this.negativeTextResId = negativeTextResId;
    }

    public OnDialogButtonListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnDialogButtonListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message_buttons);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textTitle = dialog.findViewById(R.id.textTitle);
        TextView textMessage = dialog.findViewById(R.id.textMessage);
        // LinkMovementMethod makes any ClickableSpan in a Spanned message respond to taps, not
        // just display as styled text.
        textMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // Title text wins over a title id. With neither, the whole title block is hidden rather
        // than left blank.
        if (title != null) {
            textTitle.setText(title);
        } else if (titleResId > 0) {
            textTitle.setText(titleResId);
        } else {
            dialog.findViewById(R.id.layoutTitle).setVisibility(View.GONE);
        }
        // With no message text and no positive id, the message view keeps whatever the layout
        // gives it.
        if (message != null) {
            textMessage.setText(message);
        } else if (messageResId > 0) {
            textMessage.setText(messageResId);
        }

        Button btnPositive = dialog.findViewById(R.id.btnPositive);
        btnPositive.setText(positiveTextResId);
        btnPositive.setOnClickListener(this);
        Button btnNegative = dialog.findViewById(R.id.btnNegative);
        // Example: a listener with no negative text shows a negative button labelled
        // dialog_cancel. Negative text without a listener shows a button that only dismisses the
        // dialog.
        if (onClickListener != null || negativeTextResId > 0) {
            btnNegative.setText(negativeTextResId > 0 ? negativeTextResId : R.string.dialog_cancel);
            btnNegative.setOnClickListener(this);
        } else {
            btnNegative.setVisibility(View.GONE);
        }
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog even when no listener is set, so the dialog never stays
        // open after a tap.
        dialog.dismiss();
        if (onClickListener == null) {
            return;
        }
        // Any view other than btnPositive counts as negative. This covers btnNegative, the only
        // other view given this listener.
        if (v.getId() == R.id.btnPositive) {
            onClickListener.onPositive();
        } else {
            onClickListener.onNegative();
        }
    }
}
