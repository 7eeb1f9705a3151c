/*
 * Hides both the label and the value view of the pair, leaving any text they hold untouched, so
 * the pair takes no layout space for this request.
 */
package org.dalrovio.myla311.model.photo.label;

import android.view.View;
import android.widget.TextView;

import org.dalrovio.myla311.model.photo.AbstractTextViewHandler;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class HiddenTextPairStep<SR extends ServiceRequest2> extends AbstractTextViewHandler<SR> {
  @Override
  protected void bindTextViews(ServiceRequest2 serviceRequest, TextView label, TextView value) {
    label.setVisibility(View.GONE);
    value.setVisibility(View.GONE);
  }
}
