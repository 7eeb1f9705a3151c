/*
 * Holds which contact fields a request form demands and whether anonymous reporting is allowed.
 * The flags are read-only and set only through the nested builder. Every flag starts false, so a
 * builder with no setters called yields an object that allows nothing and requires nothing.
 */
package org.dalrovio.myla311.model.photo;

public class FieldRequirements {

	private boolean anonymousAllowed;
	private boolean emailRequired;
	private boolean firstNameRequired;
	private boolean lastNameRequired;
	private boolean phoneRequired;

	FieldRequirements() {
		// Created through the builder
	}

	public boolean isAnonymousAllowed() {
		return anonymousAllowed;
	}

	/**
	 * True when at least one of the four contact fields is required. anonymousAllowed plays no
	 * part: if only phone is required, the result is true even when anonymous reporting is also
	 * allowed.
	 */
	public boolean isAnyRequired() {
		return emailRequired || firstNameRequired || lastNameRequired || phoneRequired;
	}

	public boolean isEmailRequired() {
		return emailRequired;
	}

	public boolean isFirstNameRequired() {
		return firstNameRequired;
	}

	public boolean isLastNameRequired() {
		return lastNameRequired;
	}

	public boolean isPhoneRequired() {
		return phoneRequired;
	}

	public static class FieldRequirementsBuilder {

		/**
		 * The builder owns one instance from the start and build() returns that same instance.
		 * Setters called after build() therefore still change the object already handed out, and
		 * repeated builds return one object.
		 */
		private FieldRequirements requirements = new FieldRequirements();

		/**
		 * Package-private, so only code in this package can finish a builder even though its
		 * setters are public.
		 */
		FieldRequirements build() {
			return requirements;
		}

		public FieldRequirementsBuilder setAnonymousAllowed(boolean anonymousAllowed) {
			requirements.anonymousAllowed = anonymousAllowed;
			return this;
		}

		public FieldRequirementsBuilder setEmailRequired(boolean required) {
			requirements.emailRequired = required;
			return this;
		}

		public FieldRequirementsBuilder setFirstNameRequired(boolean required) {
			requirements.firstNameRequired = required;
			return this;
		}

		public FieldRequirementsBuilder setLastNameRequired(boolean required) {
			requirements.lastNameRequired = required;
			return this;
		}

		public FieldRequirementsBuilder setPhoneRequired(boolean required) {
			requirements.phoneRequired = required;
			return this;
		}
	}

}
