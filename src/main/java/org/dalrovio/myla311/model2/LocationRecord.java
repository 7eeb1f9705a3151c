/*
 * Holds a location row with two flags, agreementRequired and otherRequired, and writes every field
 * it reads, including the integer id, back to ContentValues under the same keys.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class LocationRecord implements DatabaseModel {

	private boolean agreementRequired;
	private int id;
	private String locationId;
	private String locationValue;
	private boolean otherRequired;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		id = values.getAsInteger("id");
		locationId = values.getAsString("locationId");
		locationValue = values.getAsString("locationValue");
		// Each flag is true only for the integer 1; a missing column makes getAsInteger return
		// null, and the comparison throws NullPointerException on unboxing.
		agreementRequired = values.getAsInteger("agreementRequired") == 1;
		otherRequired = values.getAsInteger("otherRequired") == 1;
	}

	public String getLocationId() {
		return locationId;
	}

	public String getLocationValue() {
		return locationValue;
	}

	public boolean isAgreementRequired() {
		return agreementRequired;
	}

	public boolean isOtherRequired() {
		return otherRequired;
	}

	@Override
	public void setId(Long id) {

	}

	@Override
	public String toString() {
		return locationValue;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		// The id is written too, so the values carry the row's own key alongside its data.
		values.put("id", id);
		values.put("locationId", locationId);
		values.put("locationValue", locationValue);
		values.put("agreementRequired", agreementRequired);
		values.put("otherRequired", otherRequired);
	}
}
