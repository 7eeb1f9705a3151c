/*
 * Step factory that ignores the request card it is given and hands back a new
 * DefaultSubmittedContent binder, so every request gets the same contact panel.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import org.dalrovio.myla311.model.photo.AbstractStepBase;
import org.dalrovio.myla311.model.photo.ContactInfoViewBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class GenericContactFactory<SR extends ServiceRequest2> extends AbstractStepBase<SR> {
	@Override
	public ContactInfoViewBinder createHandler(RequestWrapper card) {
		return new DefaultSubmittedContent();
	}
}
