/*
 * Skips any drawer: dispatch builds a wrapper from the inherited delegate presenter, runs
 * initializeFlags on it, and hands it to onFinish straight away on the calling thread.
 */
package org.dalrovio.myla311.t.m.i.selector;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class DirectSelector<SR extends ServiceRequest2> extends BaseFlowStep<SR>
{
  public DirectSelector(FormFieldPresenter<SR> delegate)
  {
    super(delegate);
  }
  
  private void advance(final ServiceRequestCallbacks<SR> delegate, final RequestWrapper<SR> wrapper)
  {
    delegate.onFinish(wrapper);
  }
  
  @Override
  public void dispatch(final org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest, final SubDrawerSupport flow, final ServiceRequestCallbacks<SR> delegate)
  {
    RequestWrapper<SR> wrapper = createRequest(this.delegate, serviceRequest);
    
    // Flags are set before onFinish so the next step sees them; PassthroughSelector follows the
    // same path without this call.
    initializeFlags(wrapper);
    advance(delegate, wrapper);
  }
}
