/*
 * Fills the account-name row of a container request, with the not-available string as the
 * fallback. It changes the row only when the commercial item list is present.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

/**
 * Shows the account name only when the container request has a franchise item list.
 */
public class OptionalAddressDisplayAlt implements ItemBinder {

    @Override
    public void bindItemView(View rootView, TextView view, ServiceRequest2 serviceRequest) {
        // Callers must pass a ContainerRequest; any other request type makes the cast throw
        // ClassCastException.
        ContainerRequest sr = (ContainerRequest) serviceRequest;
        // A null commercial item list skips both calls, leaving the view's current text and
        // visibility as they were.
        if (sr.getContainerCommercialItemList() != null) {
            view.setText(ViewUtils.firstNonEmpty(
                    sr.getAccelaAccountName(),
                    ResourceUtils.getString(R.string.common_not_available)
            ));
            rootView.setVisibility(View.VISIBLE);
        }
    }
}
