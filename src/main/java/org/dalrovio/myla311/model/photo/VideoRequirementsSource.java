package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Supplies the video requirements that apply to a given wrapped request.
 */
public interface VideoRequirementsSource<SR extends ServiceRequest2> {
    VideoRequirements getVideoRequirements(RequestWrapper<SR> requestWrapper);
}
