/*
 * Declares a single callback that passes a request record and a drawer item to a service request
 * callback target typed by SR.
 */
package org.dalrovio.myla311.model.photo;

import lib.support.ui.core.SubDrawerSupport;


import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ActionDispatcher<SR extends ServiceRequest2> {
	/**
	 * record is the model2 ServiceRequest2, a different type from the ServiceRequest2 that bounds
	 * SR; the full name keeps the two same-named types apart.
	 */
	void dispatch(org.dalrovio.myla311.model2.ServiceRequest2 record,
				  SubDrawerSupport item,
				  ServiceRequestCallbacks<SR> target);
}
