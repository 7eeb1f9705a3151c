/*
 * Holds a single flag saying whether a premise type is required. Only the nested builder sets it,
 * through a chainable setter. Its build method is package-private, so only code in this package
 * can finish an instance.
 */
package org.dalrovio.myla311.model.photo;

public class PremiseTypeRequirements {
    private boolean premiseTypeRequired;

    PremiseTypeRequirements() {

    }

    public boolean getPremiseTypeRequired() {
        return premiseTypeRequired;
    }

    public static class PremiseTypeRequirementsBuilder{

        private PremiseTypeRequirements request;

        public PremiseTypeRequirementsBuilder() {
            request = new PremiseTypeRequirements();
        }

        public PremiseTypeRequirementsBuilder setPremiseTypeRequired(boolean premiseTypeRequired) {
            request.premiseTypeRequired = premiseTypeRequired;
            return this;
        }

        PremiseTypeRequirements build() {
            return request;
        }
    }
}
