/*
 * Holds a single flag saying whether CCB verification is required. The flag starts false and is
 * set only through the nested builder.
 */
package org.dalrovio.myla311.model.photo;

public class CcbRequirements {
    CcbRequirements() {
    }

    private boolean ccbVerificationRequired;

    public boolean getCcbVerificationRequired() {
        return ccbVerificationRequired;
    }

    public static class CcbRequirementsBuilder {
        /**
         * build returns this same instance, so a with call made after build still changes the
         * object already returned.
         */
        private CcbRequirements requirements = new CcbRequirements();

        CcbRequirements build() {
            return requirements;
        }

        public CcbRequirementsBuilder withCcbVerificationRequired(boolean ccbVerificationRequired) {
            requirements.ccbVerificationRequired = ccbVerificationRequired;
            return this;
        }
    }
}
