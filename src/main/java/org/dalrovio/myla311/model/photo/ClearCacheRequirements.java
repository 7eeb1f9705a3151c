/*
 * Carries a single clear-cache flag that starts false. It is set through a builder whose setter
 * returns nothing, so builder calls cannot be chained.
 */
package org.dalrovio.myla311.model.photo;

public class ClearCacheRequirements {
    ClearCacheRequirements() {
    }

    private boolean clearCacheRequired;

    public boolean getClearCacheRequired() {
        return clearCacheRequired;
    }

    public static class ClearCacheRequirementsBuilder {
        private ClearCacheRequirements requirements = new ClearCacheRequirements();

        /**
         * Returns the builder's own instance, not a copy.
         */
        public ClearCacheRequirements build() {
            return requirements;
        }

        public void setClearCacheRequired(boolean required) {
            requirements.clearCacheRequired = required;
        }
    }
}
