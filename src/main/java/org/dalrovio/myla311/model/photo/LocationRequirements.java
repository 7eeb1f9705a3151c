/*
 * Holds two flags for a request's location step: whether a previously used location may be chosen,
 * and whether a location must be given. Both start false and are set only through the nested
 * builder.
 */
package org.dalrovio.myla311.model.photo;

public class LocationRequirements {

	private boolean canUsePreviousLocation;
	private boolean locationRequired;

	LocationRequirements() {
		// Created through the builder
	}

	public boolean isPreviousLocationAllowed() {
		return canUsePreviousLocation;
	}

	public boolean isLocationRequired() {
		return locationRequired;
	}

	public static class LocationRequirementsBuilder {

		private LocationRequirements requirements = new LocationRequirements();

		/**
		 * Returns the builder's single instance, so setters called afterwards still change the
		 * returned object. Unlike FieldRequirements, this build() is public.
		 */
		public LocationRequirements build() {
			return requirements;
		}

		public LocationRequirementsBuilder setPreviousLocationAllowed(boolean canUsePreviousLocation) {
			requirements.canUsePreviousLocation = canUsePreviousLocation;
			return this;
		}

		public LocationRequirementsBuilder setLocationRequired(boolean locationRequired) {
			requirements.locationRequired = locationRequired;
			return this;
		}
	}
}
