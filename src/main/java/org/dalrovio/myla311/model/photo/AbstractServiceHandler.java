/*
 * Empty abstract base that declares submission-step support and leaves every
 * SubmissionStepProvider method to subclasses.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractServiceHandler<SR extends ServiceRequest2> implements SubmissionStepProvider<SR> {
}
