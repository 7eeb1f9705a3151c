/*
 * Wraps the incoming request model and hands it straight to the callbacks' onFinish, with no login
 * check and no drawer UI.
 */
package org.dalrovio.myla311.t.m.i.selector;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class DirectStep<SR extends ServiceRequest2> extends BaseFlowStep<SR> {

    public DirectStep(FormFieldPresenter<SR> delegate) {
        super(delegate);
    }

    private void proceedToNext(ServiceRequestCallbacks<SR> callbacks, RequestWrapper<SR> wrapper) {
        callbacks.onFinish(wrapper);
    }

    @Override
    public void dispatch(org.dalrovio.myla311.model2.ServiceRequest2 request, SubDrawerSupport host, ServiceRequestCallbacks<SR> callbacks) {
        // Flags are initialized before onFinish runs, so the receiver gets a prepared wrapper.
        // Everything completes synchronously inside this call.
        RequestWrapper<SR> wrapper = createRequest(delegate, request);
        initializeFlags(wrapper);

        proceedToNext(callbacks, wrapper);
    }
}
