/*
 * Fills a detail row's value text with the request's account name, or with the localized
 * not-available string when ViewUtils.firstNonEmpty passes over the name.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.ItemBinder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class AddressOrNotAvailableDisplay implements ItemBinder {

    @Override
    public void bindItemView(View view, TextView value, ServiceRequest2 details) {
        value.setText(ViewUtils.firstNonEmpty(details.getAccelaAccountName(), ResourceUtils
                .getString(R.string.common_not_available)));
        // The row is forced visible in every case, so this binder never hides it.
        view.setVisibility(View.VISIBLE);
    }

}
