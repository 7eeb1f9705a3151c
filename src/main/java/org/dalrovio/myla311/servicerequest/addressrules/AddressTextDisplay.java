/*
 * Puts the request's account name into the text view, or the shared not-available string when the
 * name is empty, and makes the enclosing row visible.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class AddressTextDisplay implements ItemBinder {

    @Override
    public void bindItemView(View rootView, TextView view, ServiceRequest2 serviceRequest2) {
        view.setText(ViewUtils.firstNonEmpty(
                serviceRequest2.getAccelaAccountName(),
                ResourceUtils.getString(R.string.common_not_available)
        ));
        // The row is made visible on every call, so it still shows when only the fallback text
        // could be used.
        rootView.setVisibility(View.VISIBLE);
    }
}
