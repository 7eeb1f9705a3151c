/*
 * Holds a single flag saying whether Accela data is required. Instances come only from the nested
 * builder, whose chainable setter changes the object it created and whose package-private build
 * returns that same object.
 */
package org.dalrovio.myla311.model.photo;

public class AccelaRequirements {
    private boolean accelaRequired;

    AccelaRequirements() {

    }

    public boolean getAccelaRequired() {
        return accelaRequired;
    }

    public static class AccelaRequirementsBuilder{

        private AccelaRequirements request;

        public AccelaRequirementsBuilder() {
            request = new AccelaRequirements();
        }

        public AccelaRequirementsBuilder setAccelaRequired(boolean accelaRequired) {
            request.accelaRequired = accelaRequired;
            return this;
        }

        AccelaRequirements build() {
            return request;
        }
    }
}
