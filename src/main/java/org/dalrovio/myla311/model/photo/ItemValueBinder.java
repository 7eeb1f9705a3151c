/*
 * Writes a request's values into a summary title view and a summary value view.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ItemValueBinder<SR extends ServiceRequest2> {

    void bindValues(ServiceRequest2 request, TextView summaryTitle, TextView summary);
}
