/*
 * Holds a single flag saying whether photos are required, set only through the nested builder. The
 * void setter cannot be chained, and build returns the builder's own instance rather than a copy.
 */
package org.dalrovio.myla311.model.photo;

public class PhotoRequirements {
    private boolean photosRequired;

    PhotoRequirements() {

    }

    public boolean getPhotosRequired() {
        return photosRequired;
    }

    public static class PhotoRequirementsBuilder
    {
        private PhotoRequirements request;

        public PhotoRequirementsBuilder()
        {
            request = new PhotoRequirements();
        }

        public void setPhotosRequired(boolean photosRequired) {
            request.photosRequired = photosRequired;
        }

        public PhotoRequirements build()
        {
            return request;
        }
    }
}
