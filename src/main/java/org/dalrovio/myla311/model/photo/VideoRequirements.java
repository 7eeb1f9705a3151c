/*
 * Holds a single flag saying whether videos are required, set only through the nested builder. The
 * void setter cannot be chained, and build returns the builder's own instance, not a copy.
 */
package org.dalrovio.myla311.model.photo;

public class VideoRequirements {
    private boolean videosRequired;

    VideoRequirements() {

    }

    public boolean getVideosRequired() {
        return videosRequired;
    }

    public static class VideoRequirementsBuilder
    {
        private VideoRequirements request;

        public VideoRequirementsBuilder()
        {
            request = new VideoRequirements();
        }

        public void setVideosRequired(boolean videosRequired) {
            request.videosRequired = videosRequired;
        }

        public VideoRequirements build()
        {
            return request;
        }
    }
}
