/*
 * Moves the flow into a separate navigation-drawer activity instead of continuing in place.
 * dispatch wraps the service request with the stored presenter, puts the wrapper in a bundle, and
 * starts the activity opened on the emergency animal health menu route with that bundle as its
 * arguments. The callbacks passed to dispatch are not called; the next screen reads the request
 * from its arguments.
 */
package org.dalrovio.myla311.t.m.i.selector;

import android.content.Intent;
import android.os.Bundle;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.StandardRequest;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.ResourceUtils;

public class AuxActivityLauncher
  extends BaseFlowStep<StandardRequest>
{
  FormFieldPresenter<StandardRequest> requestFactory;
  
  public AuxActivityLauncher(FormFieldPresenter<StandardRequest> requestFactory) {
    super(requestFactory);
    this.requestFactory = requestFactory; 
  }
  
  @Override
  public void dispatch(org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest, SubDrawerSupport context, ServiceRequestCallbacks<StandardRequest> delegate)
  {
    RequestWrapper<StandardRequest> wrapper = createRequest(requestFactory, serviceRequest);
    Bundle                                bundle  = new Bundle();
    
    ServiceRequests.putWrapper(bundle, wrapper);
    
    Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
      .withContext(ResourceUtils.getContext())
      .withArguments(bundle)
      .withNavigationItem(MenuRoutes.SERVICE_REQUEST_EMERGENCY_ANIMAL_HEALTH)
      .build();
    
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK;
    // setFlags also replaces any flags the builder had set.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ResourceUtils.getContext().startActivity(intent);
  }
}
