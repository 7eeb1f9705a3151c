/*
 * Location handler that does nothing: configureLocation leaves the request and the request data
 * unchanged, and getDescription returns null, so running it has no effect.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class NoOpStep<SR extends ServiceRequest2> extends AbstractLocationHandler<SR> {
    @Override protected void configureLocation(RequestWrapper<SR> wrapper, RequestData requestData) {}
    @Override public CharSequence getDescription(Context context) { return null; }
}
