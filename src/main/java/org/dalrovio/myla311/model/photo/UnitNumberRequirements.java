/*
 * Holds a single flag saying whether a unit number is required. Only the nested builder sets it,
 * through a chainable setter. Its build method is package-private, so only code in this package
 * can obtain a finished instance.
 */
package org.dalrovio.myla311.model.photo;

public class UnitNumberRequirements {
    private boolean unitNumberRequired;

    UnitNumberRequirements() {

    }

    public boolean getUnitNumberRequired() {
        return unitNumberRequired;
    }

    public static class UnitNumberRequirementsBuilder {
        private UnitNumberRequirements request;

        public UnitNumberRequirementsBuilder () {
            request = new UnitNumberRequirements();
        }

        public UnitNumberRequirementsBuilder setUnitNumberRequired(boolean unitNumberRequired) {
            request.unitNumberRequired = unitNumberRequired;
            return this;
        }

        UnitNumberRequirements build()
        {
            return request;
        }
    }
}
