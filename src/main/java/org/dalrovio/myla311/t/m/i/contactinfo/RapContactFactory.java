/*
 * Step factory that ignores the request card and returns a new RapContactInfo binder on each call,
 * so no binder instance is shared.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import org.dalrovio.myla311.model.photo.AbstractStepBase;
import org.dalrovio.myla311.model.photo.ContactInfoViewBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class RapContactFactory<SR extends ServiceRequest2> extends AbstractStepBase<SR> {
	@Override
	public ContactInfoViewBinder createHandler(RequestWrapper card) {
		return new RapContactInfo();
	}
}
