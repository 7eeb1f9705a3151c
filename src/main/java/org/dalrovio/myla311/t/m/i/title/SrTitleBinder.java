/*
 * Labels a request and sets up the toolbar, using a FormFieldPresenter to decide the label's form.
 * getLabelFor looks up the request name through ServiceRequestTypeDao and wraps it in the
 * sr_title_format_bos format when the presenter reports the field enabled for the request. In
 * every other case it returns the plain name. applyConfig sets the title from the request type
 * name and the subtitle from the wrapper's illegal flag.
 */
package org.dalrovio.myla311.t.m.i.title;

import android.content.Context;

import com.LA.MyLA311.R;

import lib.support.ui.core.ToolbarTitleSupport;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.HintProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.dao.ServiceRequestTypeDao;

public class SrTitleBinder<SR extends ServiceRequest2> implements HintProvider<SR> {
    private final FormFieldPresenter<SR> helper;

    public SrTitleBinder(FormFieldPresenter<SR> helper) {
        this.helper = helper;
    }

    @Override
    public CharSequence getLabelFor(Context context, SR serviceRequest) {
        ServiceRequestTypeDao srDao = new ServiceRequestTypeDao();
        // isEnabledFor is checked first, so it takes precedence over isSupported.
        if (helper.isEnabledFor(serviceRequest)) {
            String bost = srDao.findServiceRequestName(serviceRequest.getServiceRequestType().name(),
                    serviceRequest.getServiceRequestType().getAsString());
            return context.getString(R.string.sr_title_format_bos, bost);
        } else if (helper.isSupported(serviceRequest)) {
            return srDao.findServiceRequestName(serviceRequest.getServiceRequestType().name(), serviceRequest.getServiceRequestType().getAsString());
        } else {
            return srDao.findServiceRequestName(serviceRequest.getServiceRequestType().name(), serviceRequest.getServiceRequestType().getAsString());
        }
    }

    @Override
    public void applyConfig(RequestWrapper<SR> model, ToolbarTitleSupport toolbar) {
        toolbar.setToolbarTitle(model.getServiceRequestType().getServiceRequestName());
        if (model.isIllegalServiceRequest()) {
            toolbar.setToolbarSubtitle(R.string.sr_sub_title_illegal_dumping);
        } else {
            // Passing null clears any illegal-dumping subtitle that an earlier call left on the
            // same toolbar.
            toolbar.setToolbarSubtitle(null);
        }
    }
}
