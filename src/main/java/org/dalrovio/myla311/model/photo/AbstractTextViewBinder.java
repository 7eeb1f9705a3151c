/*
 * Reduces TextViewBinder to a protected hook: bindTextView passes the wrapper, TextView and change
 * listener straight to bindView.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractTextViewBinder<SR extends ServiceRequest2> implements TextViewBinder<SR> {

    @Override
    public void bindTextView(RequestWrapper<SR> rw, TextView textView, ValueChangeListener listener) {
        bindView(rw, textView, listener);
    }

    protected abstract void bindView(RequestWrapper<SR> rw, TextView textView, ValueChangeListener listener);
}
