/*
 * Computes an integer measure of request data for a given request state.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ItemMeasurer<SR extends ServiceRequest2> {
	int measure(RequestWrapper<SR> state, RequestData data);
}
