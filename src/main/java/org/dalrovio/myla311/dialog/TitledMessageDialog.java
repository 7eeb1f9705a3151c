/*
 * A MessageDialog with a title and a message, whose positive button calls an OnAcceptListener.
 */
package org.dalrovio.myla311.dialog;

/**
 * A titled message whose positive button accepts.
 */
public class TitledMessageDialog extends MessageDialog {

    public interface OnAcceptListener {
        void onAccept();
    }

    public TitledMessageDialog(int titleResId, int messageResId) {
        super(titleResId, messageResId);
    }

    /**
     * listener is used unchecked, so it must be non-null; the negative button does nothing.
     */
    public void setOnAcceptListener(final OnAcceptListener listener) {
        setOnClickListener(new OnDialogButtonListener() {
            @Override
            public void onPositive() {
                listener.onAccept();
            }

            @Override
            public void onNegative() {
            }
        });
    }
}
