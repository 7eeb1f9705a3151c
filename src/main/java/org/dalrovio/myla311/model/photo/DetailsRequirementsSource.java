/*
 * Contract for a details section: whether it applies to a request, which details it requires, and
 * binding it to a view.
 */
package org.dalrovio.myla311.model.photo;

import android.view.View;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface DetailsRequirementsSource<SR extends ServiceRequest2> {
    boolean isAvailable(RequestWrapper<SR> requestWrapper);
    DetailsRequirements getDetailsRequirements(RequestWrapper<SR> requestWrapper);
    void attachDetailsView(RequestWrapper<SR> requestWrapper, View view);
}
