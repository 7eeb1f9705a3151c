/*
 * Decorates a list item view and its label for a service request, with a separate variant for
 * headers, and supplies a label string.
 */
package org.dalrovio.myla311.model.photo;

import android.view.View;
import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ViewRenderer {
    void decorateView(View itemView, TextView labelView, ServiceRequest2 serviceRequest);

    void decorateHeader(View itemView, TextView labelView, ServiceRequest2 serviceRequest);

    String getLabel();
}
