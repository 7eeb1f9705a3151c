/*
 * Shows the request's permit number as a labeled pair: a fixed resource string goes into the
 * label, the number goes into the value, and both views are made visible so that earlier hiding
 * does not carry over.
 */
package org.dalrovio.myla311.model.photo.label;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractTextViewHandler;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class TextPairStep<SR extends ServiceRequest2> extends AbstractTextViewHandler<SR> 
{
  @Override
  protected void bindTextViews(ServiceRequest2 serviceRequest, TextView label, TextView value)
  {
    String numbers = serviceRequest.getPermitNumber();
    
    label.setText(R.string.sr_private_property_inspection_permit_number_label);
    value.setText(numbers);
    
    label.setVisibility(View.VISIBLE);
    value.setVisibility(View.VISIBLE);
  }
}
