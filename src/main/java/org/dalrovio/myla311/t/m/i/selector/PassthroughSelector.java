/*
 * Shows no UI: dispatch immediately passes onFinish a wrapper built from the inherited delegate
 * presenter, without setting any flags.
 */
package org.dalrovio.myla311.t.m.i.selector;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class PassthroughSelector<SR extends ServiceRequest2>
  extends BaseFlowStep<SR>
{
  public PassthroughSelector(FormFieldPresenter<SR> delegate)
  {
    super(delegate);
  }
  
  @Override
  public void dispatch(final org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest, final SubDrawerSupport flow, final ServiceRequestCallbacks<SR> delegate)
  {
    // Runs on the caller's thread before dispatch returns.
    delegate.onFinish(createRequest(this.delegate, serviceRequest));
  }
}
