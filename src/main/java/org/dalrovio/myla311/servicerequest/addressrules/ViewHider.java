/*
 * Item binder that hides the whole row with GONE and leaves the value text and request details
 * untouched; it is the opposite of AddressOrNotAvailableDisplay.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class ViewHider implements ItemBinder {

    @Override
    public void bindItemView(View row, TextView value, ServiceRequest2 details) {
        row.setVisibility(View.GONE);
    }

}
