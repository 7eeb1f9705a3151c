/*
 * Shows a titled AlertDialog list of items, each labelled by String.valueOf, with a cancel button.
 * Picking a row passes the item at that position to OnSelectListener.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

import java.util.List;

/**
 * A titled list of items to choose one from; the chosen item goes to the listener.
 */
public class SelectionDialog<T> extends BaseDialog {

    public interface OnSelectListener<T> {
        void onSelect(T item);
    }

    private final int titleResId;
    /**
     * The labels are built from this list in createDialog, so it must keep its order while the
     * dialog is open.
     */
    private final List<T> items;
    private OnSelectListener<T> onSelectListener;

    public SelectionDialog(int titleResId, List<T> items) {
        this.titleResId = titleResId;
        this.items = items;
    }

    public void setOnSelectListener(OnSelectListener<T> onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Uses each item's toString; a null item shows as "null".
            labels[i] = String.valueOf(items.get(i));
        }
        return new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener the pick only closes the dialog.
                        if (onSelectListener != null) {
                            onSelectListener.onSelect(items.get(which));
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}
