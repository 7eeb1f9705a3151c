/*
 * Acts on a record only when one is bound: it then shows a message dialog with the alley-location
 * text, while its view, load and submit steps do nothing and validation always passes.
 */
package org.dalrovio.myla311.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.model.photo.LocationSelection;
import org.dalrovio.myla311.model2.IdentifiedItem2;

public class AlleyLocationHelper extends BaseDetailsForm {
    public AlleyLocationHelper(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void bindViews(View view) {
        
    }
    @Override
    protected void onLoadData(LocationSelection item) {

    }

    @Override
    protected void onSubmitData(LocationSelection item) {

    }
    @Override
    protected void onBindRecord(IdentifiedItem2 identifiedItem) {
        // A new dialog is built and shown on every bind, so binding twice shows the message twice.
        MessageDialog2 messageDialog = new MessageDialog2(-1, R.string.sr_details_container_message_location_alley);
        messageDialog.show(getContext());
    }

    @Override
    protected boolean onValidate() {
        // Returns true with no checks, so this form never blocks the flow.
        return true;
    }
}
