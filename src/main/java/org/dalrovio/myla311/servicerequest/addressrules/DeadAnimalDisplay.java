/*
 * Renderer that shows both the item row and the header row with the same dead-animal service-date
 * text, and reports that text as its label.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;

public class DeadAnimalDisplay implements ViewRenderer {

    @Override
    public String getLabel() {
        // getLabel resolves the text through ResourceUtils, while the decorate methods pass the
        // resource id straight to TextView.setText; both give the same string.
        return ResourceUtils.getString(R.string
                .my_sr_details_text_service_date_dead_animal);
    }

    @Override
    public void decorateView(View row, TextView label, ServiceRequest2 details) {
        label.setText(R.string.my_sr_details_text_service_date_dead_animal);
        // The row is forced visible and the request details are not read.
        row.setVisibility(View.VISIBLE);
    }

    @Override
    public void decorateHeader(View row, TextView label, ServiceRequest2 details) {
        label.setText(R.string.my_sr_details_text_service_date_dead_animal);
        row.setVisibility(View.VISIBLE);
    }
}
