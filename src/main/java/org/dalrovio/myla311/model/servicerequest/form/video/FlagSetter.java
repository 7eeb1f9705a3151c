/*
 * Video requirement provider that always marks videos as required, without reading the request
 * wrapper.
 */
package org.dalrovio.myla311.model.servicerequest.form.video;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.VideoRequirements;
import org.dalrovio.myla311.model.photo.VideoRequirementsProvider;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class FlagSetter<SR extends ServiceRequest2> extends VideoRequirementsProvider<SR> {

    @Override
    protected void configure(VideoRequirements.VideoRequirementsBuilder videoRequirementsBuilder, RequestWrapper<SR> requestWrapper) {
        // Overwrites any earlier value on the builder.
        videoRequirementsBuilder.setVideosRequired(true);
    }
}
