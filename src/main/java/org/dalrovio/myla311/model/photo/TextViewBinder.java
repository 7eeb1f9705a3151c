package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Binds wrapper data into a TextView, given a listener for value changes.
 */
public interface TextViewBinder<SR extends ServiceRequest2> {

    void bindTextView(RequestWrapper<SR> rw, TextView textView, ValueChangeListener listener);
}
