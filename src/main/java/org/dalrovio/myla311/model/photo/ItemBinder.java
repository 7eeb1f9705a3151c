/*
 * Binds a service request's data into a row view and its text holder.
 */
package org.dalrovio.myla311.model.photo;

import android.view.View;
import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ItemBinder {

    void bindItemView(View view, TextView holder, ServiceRequest2 item);
}
