/*
 * Offers tree emergency, tree obstruction, tree permits and sidewalk repair choices in a
 * sub-drawer. The three tree buttons look up their type, build a wrapper with that type's
 * presenter, close and lock the drawer, and post onFinish 400 ms later. Sidewalk repair instead
 * removes the selector view and hands the same flow and callbacks to the sidewalk presenter's
 * dispatchAction, so that presenter decides the next step.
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

public class TreePermitsSelector<SR extends ServiceRequest2>
  extends BaseFlowStep<SR>
{
  public TreePermitsSelector(FormFieldPresenter<SR> delegate)
  {
    super(delegate);
  }
  
  private void selectStandardType(View view, SubDrawerSupport flow,
    ServiceRequestType srType, ServiceRequestCallbacks<SR> delegate)
  {
    // A type with no record fails fast with IllegalStateException before any drawer change.
    org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest = new ServiceRequestTypeDao().findByServiceRequestId(srType);
    if (serviceRequest == null) {
      throw new IllegalStateException("ServiceRequestType not found for " + srType);
    }
    FormFieldPresenter<SR> inspector = ServiceRequests.createHelper(srType);
    RequestWrapper<SR>     wrapper   = createRequest(inspector, serviceRequest);
    
    advanceDelayed(view, delegate, wrapper);
    
    flow.closeSubDrawer();
    flow.lockSubDrawer();
  }
  
  private void advanceDelayed(final View view, final ServiceRequestCallbacks<SR> delegate, final RequestWrapper<SR> wrapper)
  {
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        delegate.onFinish(wrapper);
      }
    }, 400);
  }
  
  private void selectSidewalkRepair(View view, SubDrawerSupport flow,
    ServiceRequestType srType, ServiceRequestCallbacks<SR> delegate)
  {
    // By the time this runs the caller has already removed and closed the drawer, so a missing
    // record throws with the selector already gone.
    org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest = new ServiceRequestTypeDao().findByServiceRequestId(srType);
    if (serviceRequest == null) {
      throw new IllegalStateException("ServiceRequestType not found for " + srType);
    }
    FormFieldPresenter<SR> inspector = ServiceRequests.createHelper(srType);
    createRequest(inspector, serviceRequest);
    
    flow.closeSubDrawer();
    flow.lockSubDrawer();
    
    // There is no delay and no direct callback here, unlike the tree buttons; the sidewalk
    // presenter's dispatchAction runs at once with the caller's flow and delegate.
    inspector.dispatchAction(serviceRequest, flow, delegate);
  }
  
  @Override
  public void dispatch(final org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest, final SubDrawerSupport flow, final ServiceRequestCallbacks<SR> delegate)
  {
    final View    view   = flow.inflateSubDrawerView(R.layout.include_tree_permits_obstruction_selector);
    
    flow.addSubDrawerView(view);
    flow.unlockSubDrawer();
    flow.openSubDrawer();
    
    view.findViewById(R.id.btnTreeEmergency).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Example: tapping tree emergency looks up TREE_EMERGENCY, builds its wrapper, and calls
        // onFinish about 400 ms after the drawer closes.
        selectStandardType(view, flow, ServiceRequestType.TREE_EMERGENCY, delegate);
      }
    });
    
    view.findViewById(R.id.btnTreeObstruction).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectStandardType(view, flow, ServiceRequestType.TREE_OBSTRUCTION, delegate);
      }
    });
    
    view.findViewById(R.id.btnTreePermits).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectStandardType(view, flow, ServiceRequestType.TREE_PERMITS, delegate);
      }
    });
    
    view.findViewById(R.id.btnSidewalkRepair).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View button) {
        // view here is the drawer view from dispatch, not the tapped button, which is what
        // selectSidewalkRepair receives.
        flow.removeSubDrawerView(view);
        flow.closeSubDrawer();
        flow.lockSubDrawer();
        
        selectSidewalkRepair(button, flow, ServiceRequestType.SIDEWALK_REPAIR, delegate);
      }
    });
  }
}
