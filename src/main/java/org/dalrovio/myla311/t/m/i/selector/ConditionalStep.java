/*
 * Wraps the incoming request model and routes it immediately without showing any drawer UI.
 * Logged-out sessions go to the callbacks' onStart, and logged-in sessions go to onFinish.
 */
package org.dalrovio.myla311.t.m.i.selector;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.model.photo.BaseFlowStep;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestCallbacks;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.app.session.SessionManager;

public class ConditionalStep<SR extends ServiceRequest2> extends BaseFlowStep<SR> {

    public ConditionalStep(FormFieldPresenter<SR> delegate) {
        super(delegate);
    }

    private void proceedToNext(ServiceRequestCallbacks<SR> callbacks, RequestWrapper<SR> wrapper) {
        callbacks.onFinish(wrapper);
    }

    private void proceedToAlternate(ServiceRequestCallbacks<SR> callbacks, RequestWrapper<SR> wrapper) {
        callbacks.onStart(wrapper);
    }

    @Override
    public void dispatch(org.dalrovio.myla311.model2.ServiceRequest2 model, SubDrawerSupport host, ServiceRequestCallbacks<SR> callbacks) {
        // The wrapper is built from the delegate given to the constructor, and its flags are
        // initialized before either callback receives it. The host argument is not read.
        RequestWrapper<SR> wrapper = createRequest(delegate, model);
        initializeFlags(wrapper);

        // Login state is read on every dispatch, so the same step instance can route one call to
        // onStart and a later call to onFinish.
        if (!SessionManager.isLoggedIn()) {
            proceedToAlternate(callbacks, wrapper);
        } else {
            proceedToNext(callbacks, wrapper);
        }
    }
}
