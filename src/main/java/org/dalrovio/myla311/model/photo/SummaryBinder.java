package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Writes a summary of a wrapped request into a TextView.
 */
public interface SummaryBinder<SR extends ServiceRequest2> {
    void showSummary(RequestWrapper<SR> wrapper, TextView view);
}
