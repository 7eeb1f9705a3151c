/*
 * Shows a standard AppCompat alert with a title, a message and one OK button, built through
 * AlertDialog.Builder. The two setters only store listeners; createDialog reads them when it
 * builds the dialog, so they must be called before that to take effect. With a null click listener
 * the OK button still closes the dialog, because AlertDialog buttons dismiss by default.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

public class AlertMessageDialog extends BaseDialog {

    private       String                   title;
    private       String                   message;
    private       DialogInterface.OnCancelListener onCancelListener;
    private       DialogInterface.OnClickListener  onClickListener;

    public AlertMessageDialog(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The cancel listener fires on back-press or an outside tap, not on OK. OK reports through
        // the click listener instead.
        builder.setTitle(title).setMessage(message).setOnCancelListener(onCancelListener)
                .setPositiveButton(R.string.common_ok, onClickListener);
        return builder.create();
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
