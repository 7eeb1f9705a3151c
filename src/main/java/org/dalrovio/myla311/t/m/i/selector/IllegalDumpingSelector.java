/*
 * Asks in a sub-drawer whether criminal activity is involved in illegal dumping. Yes builds an
 * illegal dumping request with criminal activity set; No hands off to
 * IllegalDumpingSubmenuListener, which swaps in a pickup-type menu whose entries call
 * skipIllegalDumping. Both paths look up the chosen type, build a wrapper with that type's own
 * presenter rather than the constructor's, set the flag, and post onFinish 400 ms later.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.dao.ServiceRequestTypeDao;
import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class IllegalDumpingSelector<SR extends ServiceRequest2> extends BaseFlowStep<SR>
{
  private void advanceDelayed(final View view, final ServiceRequestCallbacks<SR> delegate, final RequestWrapper<SR> wrapper)
  {
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        delegate.onFinish(wrapper);
      }
    }, 400);
  }
  
  private void recordIllegalDumping(View view, SubDrawerSupport flow,
    ServiceRequestType srType, ServiceRequestCallbacks<SR> delegate)
  {
    // The lookup throws IllegalStateException when the DAO finds nothing for the type, so no
    // wrapper is ever built from a null request.
    org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest = new ServiceRequestTypeDao().findByServiceRequestId(srType);
    if (serviceRequest == null) {
      throw new IllegalStateException("ServiceRequestType not found for " + srType);
    }
    // The presenter comes from the chosen type, not from the one this selector was constructed
    // with, so each pickup type gets its own form.
    FormFieldPresenter<SR> inspector = ServiceRequests.createHelper(srType);
    RequestWrapper<SR>     wrapper   = createRequest(inspector, serviceRequest);
    
    wrapper.setCriminalActivity(true);
    
    applyFlag(wrapper, true);
    advanceDelayed(view, delegate, wrapper);
    
    flow.closeSubDrawer();
    flow.lockSubDrawer();
  }
  
  /**
   * Package-private so the pickup menu listeners in this package can call it; it differs from
   * recordIllegalDumping only in setting criminal activity to false.
   */
  final void skipIllegalDumping(View view, SubDrawerSupport flow,
    ServiceRequestType srType, ServiceRequestCallbacks<SR> delegate)
  {
    org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest = new ServiceRequestTypeDao().findByServiceRequestId(srType);
    if (serviceRequest == null) {
      throw new IllegalStateException("ServiceRequestType not found for " + srType);
    }
    FormFieldPresenter<SR> inspector = ServiceRequests.createHelper(srType);
    RequestWrapper<SR>     wrapper   = createRequest(inspector, serviceRequest);
    
    wrapper.setCriminalActivity(false);
    
    applyFlag(wrapper, true);
    advanceDelayed(view, delegate, wrapper);
    
    flow.closeSubDrawer();
    flow.lockSubDrawer();
  }
  
  public IllegalDumpingSelector(FormFieldPresenter<SR> delegate)
  {
    super(delegate);
  }
  
  @Override
  public void dispatch(final org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest, final SubDrawerSupport flow, final ServiceRequestCallbacks<SR> delegate)
  {
    final View view = flow.inflateSubDrawerView(R.layout.include_illegal_dumping_pickup_criminal_activity_selector);
    
    flow.addSubDrawerView(view);
    flow.unlockSubDrawer();
    flow.openSubDrawer();
    
    view.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The view here is the tapped button, which shadows the drawer view and is the view the
        // delayed callback is posted to.
        recordIllegalDumping(view, flow, ServiceRequestType.ILLEGAL_DUMPING, delegate);
        
        flow.closeSubDrawer();
        flow.lockSubDrawer();
      }
    });
    
    view.findViewById(R.id.btnNo).setOnClickListener(new IllegalDumpingSubmenuListener(this,
      flow, view, delegate));
  }
}
