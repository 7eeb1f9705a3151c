/*
 * Shows a message with tappable links and a single Home button, in a title-less, full-width
 * window. Tapping Home calls HomeClickListener.onHomeClick and then dismisses the dialog. The
 * message comes from the constructor, and setOnHomeListener must be called before Home can be
 * tapped, because onHomeClicked uses the listener without a null check.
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

import org.dalrovio.myla311.utils.ViewUtils;

public class PrivatePropertyDialog extends BaseDialog {

    /**
     * Kept as a field so onHomeClicked can dismiss the dialog from the button callback.
     */
    private AppCompatDialog dialog;

    private CharSequence    message;
    private HomeClickListener onHomeListener;

    public PrivatePropertyDialog(CharSequence message) {
        this.message = message;
    }

    /**
     * The listener runs before the dismiss. If it throws, the dialog stays open.
     */
    private void onHomeClicked(View view) {
        onHomeListener.onHomeClick();
        dialog.dismiss();
    }

    @Override
    public AppCompatDialog createDialog(Context context) {
        dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_private_property_inspection_validation_failed);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textMessage = dialog.findViewById(R.id.textMessage);
        textMessage.setText(message);
        // LinkMovementMethod lets ClickableSpans in a styled message respond to taps.
        textMessage.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtils.setSpokenText(textMessage, true);
        Button btnHome = dialog.findViewById(R.id.btnHome);
        // Home is the only way out that reports to the caller. Other dismissals, such as
        // back-press, never call the listener.
        btnHome.setOnClickListener(view -> onHomeClicked(view));

        return dialog;
    }

    public void setOnHomeListener(HomeClickListener onHomeListener) {
        this.onHomeListener = onHomeListener;
    }

    public interface HomeClickListener {

        /** Home button clicked */
        public void onHomeClick();
    }
}
