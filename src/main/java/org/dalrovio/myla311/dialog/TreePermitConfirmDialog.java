package org.dalrovio.myla311.dialog;

/**
 * Shows the tree permit message (its links stay clickable); the positive button accepts.
 */
public class TreePermitConfirmDialog extends MessageDialog {

    public interface OnAcceptListener {
        void onAccept();
    }

    /**
     * Takes the message as text rather than a resource id, with a null title.
     */
    public TreePermitConfirmDialog(CharSequence message) {
        super(null, message);
    }

    /**
     * Only the positive button calls the listener, which must not be null.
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
