/*
 * Handles a click by setting the given view VISIBLE, undoing a GONE or INVISIBLE state set
 * earlier.
 */
package org.dalrovio.myla311.model.photo.section;

import android.view.View;

import org.dalrovio.myla311.model.photo.ClickBinder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class ShowViewStep<SR extends ServiceRequest2> extends ClickBinder<SR> {
  @Override
  protected void handleClick(View view) {
    view.setVisibility(View.VISIBLE);
  }
}
