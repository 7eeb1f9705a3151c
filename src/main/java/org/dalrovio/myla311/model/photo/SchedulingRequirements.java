/*
 * Holds two scheduling flags, scheduling required and rescheduling allowed. Both start false and
 * are set through a chainable builder.
 */
package org.dalrovio.myla311.model.photo;

public class SchedulingRequirements {
    SchedulingRequirements() {
    }

    private boolean reschedulingAllowed;
    private boolean schedulingRequired;

    public boolean getReschedulingAllowed() {
        return reschedulingAllowed;
    }

    public boolean getSchedulingRequired() {
        return schedulingRequired;
    }

    public static class SchedulingRequirementsBuilder {
        private SchedulingRequirements requirements = new SchedulingRequirements();

        /**
         * Package-private, and it returns the builder's single instance, so a with call made later
         * still changes an object already handed out.
         */
        SchedulingRequirements build() {
            return requirements;
        }

        public SchedulingRequirementsBuilder withReschedulingAllowed(boolean allowed) {
            this.requirements.reschedulingAllowed = allowed;
            return this;
        }

        public SchedulingRequirementsBuilder withSchedulingRequired(boolean required) {
            this.requirements.schedulingRequired = required;
            return this;
        }
    }
}
