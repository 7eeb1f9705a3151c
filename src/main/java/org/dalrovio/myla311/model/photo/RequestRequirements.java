/*
 * Holds extra request requirements, here whether a description is required. Only code in this
 * package can build it, through Builder.
 */
package org.dalrovio.myla311.model.photo;

public class RequestRequirements {

    private boolean descriptionRequired;

    RequestRequirements() {

    }

    public boolean isDescriptionRequired() {
        return descriptionRequired;
    }

    public static class Builder {

        private RequestRequirements requirements = new RequestRequirements();

        /**
         * Returns the same instance every time, so later setter calls on the builder still change
         * a result already handed out.
         */
        RequestRequirements build() {
            return requirements;
        }

        public Builder setDescriptionRequired(boolean descriptionRequired) {
            requirements.descriptionRequired = descriptionRequired;
            return this;
        }
    }
}
