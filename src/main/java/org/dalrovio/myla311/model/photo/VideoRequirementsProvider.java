/*
 * Template for video requirements. Each call creates a fresh builder, hands it with the wrapper to
 * the subclass's configure, and returns the built object. The flag stays false if configure sets
 * nothing.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class VideoRequirementsProvider<SR extends ServiceRequest2> implements VideoRequirementsSource<SR> {
    @Override
    public VideoRequirements getVideoRequirements(RequestWrapper<SR> requestWrapper) {
        VideoRequirements.VideoRequirementsBuilder builder = new VideoRequirements.VideoRequirementsBuilder();
        configure(builder, requestWrapper);
        return builder.build();
    }

    protected abstract void configure(VideoRequirements.VideoRequirementsBuilder builder, RequestWrapper<SR> requestWrapper);
}
