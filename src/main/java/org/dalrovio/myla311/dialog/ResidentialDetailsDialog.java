/*
 * A MessageDialog with a confirmation message and no title, whose positive button calls an
 * OnAcceptListener.
 */
package org.dalrovio.myla311.dialog;

/**
 * Asks to confirm the residential container details; the positive button accepts.
 */
public class ResidentialDetailsDialog extends MessageDialog {

    public interface OnAcceptListener {
        void onAccept();
    }

    public ResidentialDetailsDialog(int messageResId) {
        super(-1, messageResId);
    }

    /**
     * listener is called without a null check, so it must be non-null; the negative button does
     * nothing here.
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
