/*
 * Adds nothing to ContactInfoHandler and only binds its request type parameter.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import org.dalrovio.myla311.model.photo.ContactInfoHandler;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class BaseDescriptionHint<SR extends ServiceRequest2> extends ContactInfoHandler<SR> {
}
