/*
 * Gates the flow on sign-in. A signed-in user goes straight to onFinish with a new wrapper; a
 * signed-out user sees a sub-drawer whose sign-in button closes and locks the drawer and, 400 ms
 * later, calls onStart with the same wrapper. The wrapper is built once at dispatch time, before
 * the session check, so either path hands over that object.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.view.View;

import com.LA.MyLA311.R;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.app.session.SessionManager;

public class SignInSelector<SR extends ServiceRequest2> extends BaseFlowStep<SR>
{
  public SignInSelector(FormFieldPresenter<SR> delegate)
  {
    super(delegate);
  }
  
  private void advance(final ServiceRequestCallbacks<SR> delegate, final RequestWrapper<SR> wrapper)
  {
    delegate.onFinish(wrapper);
  }
  
  private void advanceDelayed(final View view, final ServiceRequestCallbacks<SR> delegate, final RequestWrapper<SR> wrapper)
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
    RequestWrapper<SR> wrapper = createRequest(this.delegate, serviceRequest);
    
    // Session state is read once per dispatch; signing in while the drawer is open does not change
    // the path, since the button always calls onStart.
    if(!SessionManager.isLoggedIn())
    {
      final View view = flow.inflateSubDrawerView(R.layout.include_container_selector);
      
      flow.addSubDrawerView(view);
      flow.unlockSubDrawer();
      flow.openSubDrawer();
  
      view.findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View button) {
          advanceDelayed(view, delegate, wrapper);
          
          flow.closeSubDrawer();
          flow.lockSubDrawer();
        }
      });
    }
    else
      advance(delegate, wrapper);
  }
}
