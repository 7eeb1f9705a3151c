/*
 * Fills the account-name row of a bulky-item request, with the not-available string as the
 * fallback. It changes the row only when the item list is present.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

/**
 * Shows the account name only when the bulky-item request has a franchise item list.
 */
public class OptionalAddressDisplay implements ItemBinder {

    @Override
    public void bindItemView(View rootView, TextView view, ServiceRequest2 serviceRequest) {
        // Callers must pass a BulkyItemRequest; any other request type makes the cast throw
        // ClassCastException.
        BulkyItemRequest sr = (BulkyItemRequest) serviceRequest;
        // A null item list skips both calls, leaving the view's current text and visibility as
        // they were.
        if (sr.getFrBulkyItemList() != null) {
            view.setText(ViewUtils.firstNonEmpty(
                    sr.getAccelaAccountName(),
                    ResourceUtils.getString(R.string.common_not_available)
            ));
            rootView.setVisibility(View.VISIBLE);
        }
    }
}
