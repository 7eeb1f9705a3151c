/*
 * Handles a click by setting the given view GONE, so it disappears and frees its layout space.
 */
package org.dalrovio.myla311.model.photo.section;

import android.view.View;

import org.dalrovio.myla311.model.photo.ClickBinder;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class HideViewStep<SR extends ServiceRequest2> extends ClickBinder<SR> {
  @Override
  protected void handleClick(View view) {
    view.setVisibility(View.GONE);
  }
}
