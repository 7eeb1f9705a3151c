/*
 * Binds a request's info TextView by setting it to GONE, ignoring the wrapper and listener, so the
 * view is hidden and takes no space in the layout.
 */
package org.dalrovio.myla311.t.m.i.departmentinfo;

import android.view.View;
import android.widget.TextView;

import org.dalrovio.myla311.model.photo.AbstractTextViewBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ValueChangeListener;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class HiddenInfoBinder<SR extends ServiceRequest2> extends AbstractTextViewBinder<SR> {

    @Override
    protected void bindView(RequestWrapper<SR> model, TextView textView, ValueChangeListener listener) {
        textView.setVisibility(View.GONE);
    }
}
