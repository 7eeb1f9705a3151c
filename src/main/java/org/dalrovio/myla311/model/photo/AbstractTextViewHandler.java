/*
 * Adapts ItemValueBinder to a subclass hook: bindValues forwards the request and both text views
 * unchanged to bindTextViews.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractTextViewHandler<SR extends ServiceRequest2> implements ItemValueBinder<SR> {
    /**
     * Receives the same item and other-item text views that bindValues was given.
     */
    protected abstract void bindTextViews(ServiceRequest2 serviceRequest, TextView itemTextView, TextView otherItemTextView);

    @Override
    public void bindValues(ServiceRequest2 serviceRequest,
                           TextView itemTextView,
                           TextView otherItemTextView) {
        bindTextViews(serviceRequest, itemTextView, otherItemTextView);
    }
}
