/*
 * Shows a yes/no question in a sub-drawer and turns the answer into a new request wrapper for the
 * callbacks. Subclasses supply only the title and message text through createTextBinder. A No tap
 * sets the flag true and finishes; a Yes tap sets it false, then takes the alternate onStart path
 * for signed-out users or finishes for signed-in ones. Either way the drawer closes and locks at
 * once, and the callback runs 400 ms later on the UI thread.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.model.photo.TextViewStyler;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.app.session.SessionManager;

public abstract class BosDrawerSelector<SR extends ServiceRequest2> extends BaseFlowStep<SR>
{
  public BosDrawerSelector(FormFieldPresenter<SR> delegate)
  {
    super(delegate);
  }
  
  /**
   * postDelayed returns at once, so the caller's closeSubDrawer and lockSubDrawer run before
   * onFinish does.
   */
  private void finishDelayed(final View view, final ServiceRequestCallbacks<SR> delegate, final RequestWrapper<SR> wrapper)
  {
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        delegate.onFinish(wrapper);
      }
    }, 400);
  }
  
  /**
   * Same 400 ms deferral as finishDelayed, but it calls onStart instead of onFinish.
   */
  private void alternateDelayed(final View view, final ServiceRequestCallbacks<SR> delegate, final RequestWrapper<SR> wrapper)
  {
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        delegate.onStart(wrapper);
      }
    }, 400);
  }
  
  @Override
  public void dispatch(final org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest, final SubDrawerSupport flow, final ServiceRequestCallbacks<SR> delegate)
  {
    final View    view   = flow.inflateSubDrawerView(R.layout.include_bos_service_request_selector);
    final TextViewStyler binder = createTextBinder();
    TextView      title  = view.findViewById(R.id.textTitle);
    TextView      msg    = view.findViewById(R.id.textMessage);
    
    flow.addSubDrawerView(view);
    flow.unlockSubDrawer();
    flow.openSubDrawer();
    
    binder.applyPrimaryStyle(title);
    binder.applySecondaryStyle(msg);
    
    view.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View button) {
        // Each tap builds a fresh wrapper; BosDrawerSelector.this.delegate names the inherited
        // field because the callbacks parameter called delegate hides it inside dispatch.
        RequestWrapper<SR> wrapper = createRequest(BosDrawerSelector.this.delegate, serviceRequest);
        
        applyFlag(wrapper, true);
        finishDelayed(view, delegate, wrapper);
        
        flow.closeSubDrawer();
        flow.lockSubDrawer();
      }
    });
    
    view.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View button) {
        RequestWrapper<SR> wrapper = createRequest(BosDrawerSelector.this.delegate, serviceRequest);
        
        applyFlag(wrapper, false);
        
        // Signed-out users continue through the alternate callback
        if(!SessionManager.isLoggedIn())
          alternateDelayed(view, delegate, wrapper);
        else
          finishDelayed(view, delegate, wrapper);
        
        flow.closeSubDrawer();
        flow.lockSubDrawer();
      }
    });
  }
  
  /**
   * Called once per dispatch; its primary style is applied to the title view and its secondary
   * style to the message view.
   */
  protected abstract TextViewStyler createTextBinder();
}
