/*
 * Abstract base that adds no members to ViewBinder for request subtypes.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractEditBinder<SR extends ServiceRequest2> implements ViewBinder<SR> {

}
