/*
 * Reduces SummaryBinder to one hook: showSummary passes the wrapper and target TextView unchanged
 * to bindView.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractTextBinder<SR extends ServiceRequest2> implements SummaryBinder<SR> {

    @Override
    public void showSummary(RequestWrapper<SR> rw, TextView nextValueView) {
        bindView(rw, nextValueView);
    }

    protected abstract void bindView(RequestWrapper<SR> rw, TextView textView);
}
