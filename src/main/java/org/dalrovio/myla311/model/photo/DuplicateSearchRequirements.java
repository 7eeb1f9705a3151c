/*
 * Flag holder for whether a duplicate search must run. The flag starts false, and since the
 * constructor is package-private, callers outside the package set it through the nested builder.
 */
package org.dalrovio.myla311.model.photo;

/**
 * Value object representing the requirements for searches for duplicate service requests.
 */
public class DuplicateSearchRequirements {
    private boolean duplicateSearchRequired;

    /**
     * Builder for {@link DuplicateSearchRequirements}.
     */
    public static class DuplicateSearchRequirementsBuilder {
        /**
         * Each builder has one instance, and build hands back that same object rather than a copy.
         */
        private DuplicateSearchRequirements requirements = new DuplicateSearchRequirements();

        public DuplicateSearchRequirements build() {
            return requirements;
        }

        public DuplicateSearchRequirementsBuilder withDuplicateSearchRequired(boolean required) {
            this.requirements.duplicateSearchRequired = required;
            return this;
        }
    }

    DuplicateSearchRequirements() {
    }

    public boolean getDuplicateSearchRequired() {
        return duplicateSearchRequired;
    }
}
