/*
 * Gives a request a label and a toolbar title taken only from its request type name, with no
 * subtitle. getLabelFor looks the name up through ServiceRequestTypeDao by the type's enum name
 * and string form. applyConfig reads the name straight from the wrapper's request type.
 */
package org.dalrovio.myla311.t.m.i.title;

import android.content.Context;

import lib.support.ui.core.ToolbarTitleSupport;

import org.dalrovio.myla311.dao.ServiceRequestTypeDao;
import org.dalrovio.myla311.model.photo.HintProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class SimpleTitleBinder<SR extends ServiceRequest2> implements HintProvider<SR> {
    @Override
    public CharSequence getLabelFor(Context context, SR serviceRequest) {
        ServiceRequestTypeDao srDao = new ServiceRequestTypeDao();
        return srDao.findServiceRequestName(serviceRequest.getServiceRequestType().name(), serviceRequest.getServiceRequestType().getAsString());
    }

    @Override
    public void applyConfig(RequestWrapper model, ToolbarTitleSupport toolbar) {
        toolbar.setToolbarTitle(model.getServiceRequestType().getServiceRequestName());
    }
}
