/*
 * Always hides the extra-info text view, whatever the request holds, and leaves its text
 * unchanged.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.view.View;
import android.widget.TextView;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class HiddenExtraInfo<SR extends ServiceRequest2> extends AbstractTextBinder<SR> {
    @Override
    protected void bindView(RequestWrapper<SR> wrapper, TextView textView) {
        textView.setVisibility(View.GONE);
    }
}
