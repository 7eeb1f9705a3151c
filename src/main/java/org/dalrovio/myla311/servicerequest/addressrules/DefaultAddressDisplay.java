/*
 * Shows the request's account name in the text view, falling back to the not-available string when
 * the name is empty. The row is made visible on every call.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class DefaultAddressDisplay implements ItemBinder {

    @Override
    public void bindItemView(View rootView, TextView view, ServiceRequest2 serviceRequest2) {
            view.setText(ViewUtils.firstNonEmpty(
                    serviceRequest2.getAccelaAccountName(),
                    ResourceUtils.getString(R.string.common_not_available)
            ));
            // Visibility is set after the text on every call, so an empty account name still
            // produces a visible row showing the fallback.
            rootView.setVisibility(View.VISIBLE);
    }
}
