/*
 * Video requirement provider that requires videos only when the request is marked as criminal
 * activity. Otherwise the builder's flag is left as it was, since false is never written here.
 */
package org.dalrovio.myla311.model.servicerequest.form.video;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.VideoRequirements;
import org.dalrovio.myla311.model.photo.VideoRequirementsProvider;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class ConditionalFlagSetter<SR extends ServiceRequest2> extends VideoRequirementsProvider<SR> {

    @Override
    protected void configure(VideoRequirements.VideoRequirementsBuilder videoRequirementsBuilder, RequestWrapper<SR> requestWrapper) {
        if (requestWrapper.isCriminalActivity()) {
            videoRequirementsBuilder.setVideosRequired(true);
        }
    }
}
