package org.dalrovio.myla311.model.photo;

import android.view.View;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Binds a view tree using a ContactInfoViewBinder, with text results returned through
 * TextCallback.
 */
public interface ViewBinder<SR extends ServiceRequest2> {

    void bind(ContactInfoViewBinder viewHelper, View rootView, TextCallback textCallback);
}
