/*
 * Lifecycle hooks for a request flow: start and finish with the wrapper, plain messages, and the
 * submit outcome with its result bundle and success flag.
 */
package org.dalrovio.myla311.model.photo;

import android.os.Bundle;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ServiceRequestCallbacks<SR extends ServiceRequest2> {

    void onSubmitted(lib.support.ui.core.NavigationItem eventArgs, Bundle result, Boolean success);

    void onMessage(String message);

    void onStart(RequestWrapper<SR> rw);

    void onFinish(RequestWrapper<SR> rw);
}
