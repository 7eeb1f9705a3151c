/*
 * Renderer that hides the row in both item and header form and supplies no label.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import android.view.View;
import android.widget.TextView;

import org.dalrovio.myla311.model.photo.ViewRenderer;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class DeadAnimalHider implements ViewRenderer {

    @Override
    public String getLabel() {
        // Callers of getLabel receive null here and must cope with a missing label.
        return null;
    }

    @Override
    public void decorateView(View row, TextView label, ServiceRequest2 details) {
        // GONE removes the row from layout, and the label text is left as it is.
        row.setVisibility(View.GONE);
    }

    @Override
    public void decorateHeader(View row, TextView label, ServiceRequest2 details) {
        row.setVisibility(View.GONE);
    }
}
