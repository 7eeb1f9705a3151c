/*
 * Always shows the street receptacle extra-info message on the submit screen, whatever the request
 * holds. It sets both the text and the visibility, so a previously hidden view appears again.
 */
package org.dalrovio.myla311.ui.request.submit;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractTextBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class StreetReceptacleExtraInfo <SR extends ServiceRequest2> extends AbstractTextBinder<SR> {
    @Override
    protected void bindView(RequestWrapper<SR> wrapper, TextView textView) {
        textView.setText(R.string.sr_submitted_extra_info_public_street_receptacles);
        textView.setVisibility(View.VISIBLE);
    }
}
