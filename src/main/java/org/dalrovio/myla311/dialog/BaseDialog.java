/*
 * Base for dialogs built on demand. Subclasses supply createDialog, and every show call builds a
 * new dialog for the given context and displays it.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog described by its subclass: each show builds a fresh dialog for the given context and
 * shows it.
 */
public abstract class BaseDialog {

    protected abstract AppCompatDialog createDialog(Context context);

    public void show(Context context) {
        createDialog(context).show();
    }
}
