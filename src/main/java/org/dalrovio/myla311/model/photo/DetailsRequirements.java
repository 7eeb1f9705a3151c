/*
 * Holds a single flag saying whether details are required, set only through the nested builder.
 * Its setter returns void, so calls cannot be chained. build returns the same instance, so using
 * the builder after build still changes the returned object.
 */
package org.dalrovio.myla311.model.photo;

public class DetailsRequirements {
    private boolean detailsRequired;

    DetailsRequirements() {

    }

    public boolean getDetailsRequired() {
        return detailsRequired;
    }

    public static class DetailsRequirementsBuilder
    {
        private DetailsRequirements request;

        public DetailsRequirementsBuilder()
        {
            request = new DetailsRequirements();
        }

        public void setDetailsRequired(boolean detailsRequired) {
            request.detailsRequired = detailsRequired;
        }

        public DetailsRequirements build()
        {
            return request;
        }
    }
}
