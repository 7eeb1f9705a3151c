package org.dalrovio.myla311.model.photo;

import f.d.a.b.v;

import org.dalrovio.myla311.model.entity.RequestRecord;
import org.dalrovio.myla311.model.request.core.ServiceRequest2;

/**
 * Routes an action on a stored record to the request callbacks.
 */
public interface ActionDispatcher<SR extends ServiceRequest2> {
	void dispatch(RequestRecord record,
				  v item,
				  ServiceRequestCallbacks<SR> target);
}
