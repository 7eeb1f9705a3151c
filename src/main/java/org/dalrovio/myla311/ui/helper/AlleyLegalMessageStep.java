/*
 * Shows a fixed legal message about alley locations in a dialog when an item is picked, and does
 * nothing else for the form: it builds no view, binds nothing, reads and writes no request
 * details, ignores visibility changes and always reports itself valid.
 */
package org.dalrovio.myla311.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.model.photo.ServiceRequestDetails;
import org.dalrovio.myla311.dialog.MessageDialog2;

public class AlleyLegalMessageStep extends AbstractResourceHelper {

    public AlleyLegalMessageStep(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindViews(View parent) {

    }

    @Override
    protected void onLoadDetails(ServiceRequestDetails details) {

    }

    @Override
    protected void onSaveDetails(ServiceRequestDetails details) {

    }

    @Override
    protected void handleItemSelected(SimpleItem2 simpleItem) {
        // Each selection builds a new dialog from the alley location legal message string and
        // shows it on the current context, so picking again shows it again; nothing about the
        // choice is recorded.
        MessageDialog2 litterDialog2 = new MessageDialog2(-1, R.string.sr_details_bos_legal_message_location_alley);
        litterDialog2.show(getContext());
    }

    @Override
    public void setVisibility(int visibility) {

    }

    @Override
    protected boolean isValid() {
        return true;
    }
}
