package org.dalrovio.myla311.model.photo;

import lib.support.ui.core.SubDrawerSupport;

import org.dalrovio.myla311.model.entity.RequestRecord;
import org.dalrovio.myla311.model.request.core.ServiceRequest2;

/**
 * Routes an action on a stored record to the request callbacks.
 */
public interface ActionDispatcher<SR extends ServiceRequest2> {
	void dispatch(RequestRecord record,
				  SubDrawerSupport item,
				  ServiceRequestCallbacks<SR> target);
}
