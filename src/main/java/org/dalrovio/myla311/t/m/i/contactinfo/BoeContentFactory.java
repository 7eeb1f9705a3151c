/*
 * Picks the contact-info binder for this step: createHandler ignores the request wrapper and
 * returns a new BoeSubmittedContent.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractStepBase;
import org.dalrovio.myla311.model.photo.ContactInfoViewBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class BoeContentFactory<SR extends ServiceRequest2> extends AbstractStepBase<SR> {

    @Override
    public ContactInfoViewBinder createHandler(RequestWrapper requestWrapper) {
        // A fresh instance on every call, so no binder is shared between calls.
        return new BoeSubmittedContent();
    }


}
