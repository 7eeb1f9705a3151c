/*
 * Empty abstract base tying HandlerFactory to request subtypes.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractStepBase<SR extends ServiceRequest2> implements HandlerFactory<SR> {

}
