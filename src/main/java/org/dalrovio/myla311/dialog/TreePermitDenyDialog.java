/*
 * Builds an untitled dialog from the dialog_tree_permit_deny layout that the user cannot cancel.
 * It has new-location, home and previous-location buttons, and the previous-location button shows
 * only when locationAdded was set before creation. Every click dismisses the dialog and then calls
 * one of the OnDenyChoiceListener methods.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

/**
 * Tells the user the tree permit request cannot go on at this location and offers a new
 * location, the previous location (when one was added) or going home.
 */
public class TreePermitDenyDialog extends BaseDialog implements View.OnClickListener {

    public interface OnDenyChoiceListener {
        void onNewLocation();

        void onHome();

        void onPreviousLocation();
    }

    private OnDenyChoiceListener callBackListener;
    /**
     * Read only in createDialog, so it must be set before the dialog is built.
     */
    private boolean locationAdded;
    /**
     * Held so that onClick can dismiss the dialog built here.
     */
    private AppCompatDialog dialog;

    public void setCallBackListener(OnDenyChoiceListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setLocationAdded(boolean locationAdded) {
        this.locationAdded = locationAdded;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        dialog = new AppCompatDialog(context);
        // The title feature has to be requested before setContentView.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tree_permit_deny);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps are ignored, so the user has to leave through one of the buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnNewLocation).setOnClickListener(this);
        dialog.findViewById(R.id.btnHome).setOnClickListener(this);
        View btnPreviousLocation = dialog.findViewById(R.id.btnPreviousLocation);
        btnPreviousLocation.setOnClickListener(this);
        // GONE also removes the button's space from the layout, not only hides it.
        btnPreviousLocation.setVisibility(locationAdded ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before any callback, so the dialog closes even when no listener is set.
        dialog.dismiss();
        if (callBackListener == null) {
            return;
        }
        if (v.getId() == R.id.btnNewLocation) {
            callBackListener.onNewLocation();
        } else if (v.getId() == R.id.btnPreviousLocation) {
            callBackListener.onPreviousLocation();
        } else {
            callBackListener.onHome();
        }
    }
}
