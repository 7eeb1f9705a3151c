/*
 * Submit validator with no extra rule: it always reports valid and returns an empty error string,
 * whatever the request holds.
 */
package org.dalrovio.myla311.t.m.i.requirement;

import android.content.Context;

import org.dalrovio.myla311.model.photo.AbstractSubmitValidator;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class DefaultRequirement<SR extends ServiceRequest2> extends AbstractSubmitValidator<SR> {
    @Override
    public String getAdditionalError(Context context, RequestWrapper<SR> requestWrapper) {
        return "";
    }

    @Override
    public boolean isAdditionalValid(Context context, RequestWrapper<SR> requestWrapper) {
        return true;
    }
}
