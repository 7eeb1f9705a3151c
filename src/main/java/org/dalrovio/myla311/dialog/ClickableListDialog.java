/*
 * Turns a list of ClickableItem entries into an AlertDialog item list whose rows show the titles
 * in list order. A tap maps back to an item by its position and calls that item's
 * OnItemClickListener. BaseDialog drives creation through createDialog.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

/**
 * A list of titled items; tapping one closes the dialog and runs that item's listener.
 */
public class ClickableListDialog extends BaseDialog {

    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * Pairs a row title with the action to run when that row is tapped; both fields may be left
     * unset.
     */
    public static class ClickableItem {
        private String title;
        private OnItemClickListener onListItemClickListener;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public OnItemClickListener getOnListItemClickListener() {
            return onListItemClickListener;
        }

        public void setOnListItemClickListener(OnItemClickListener onListItemClickListener) {
            this.onListItemClickListener = onListItemClickListener;
        }
    }

    /**
     * Positions must stay aligned with the titles built in createDialog, because a tap looks up
     * its item by index.
     */
    private final List<ClickableItem> items;

    public ClickableListDialog(List<ClickableItem> items) {
        this.items = items;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        // One title per item in list order; a null title leaves that row's text null.
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        return new AlertDialog.Builder(context)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, and it indexes the same list the
                        // titles came from.
                        OnItemClickListener listener = items.get(which).getOnListItemClickListener();
                        // An item without a listener is allowed; tapping it only closes the
                        // dialog.
                        if (listener != null) {
                            listener.onItemClick();
                        }
                    }
                })
                .create();
    }
}
