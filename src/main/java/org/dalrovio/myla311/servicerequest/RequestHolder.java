/*
 * Keeps one pending ServiceRequest2 and one pending RequestWrapper in public static fields shared
 * across the process. Each setter overwrites the previous value, and each clear method sets its
 * field back to null.
 */
package org.dalrovio.myla311.servicerequest;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class RequestHolder {

    public static RequestWrapper<ServiceRequest2> pendingWrapper;
    public static ServiceRequest2 pendingRequest;

    public static void setRequest(ServiceRequest2 pendingRequest) {
        RequestHolder.pendingRequest = pendingRequest;
    }

    public static void clearRequest() {
        setRequest(null);
    }

    public static void setWrapper(RequestWrapper<ServiceRequest2> pendingWrapper) {
        RequestHolder.pendingWrapper = pendingWrapper;
    }

    public static void clearWrapper() {
        setWrapper(null);
    }

}
