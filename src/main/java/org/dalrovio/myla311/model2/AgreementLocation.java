/*
 * Maps one row holding an integer id, a location id and an agreement value to and from
 * ContentValues, writing back the same three keys it reads.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class AgreementLocation implements DatabaseModel {

	private String agreementValue;
	private int id;
	private String locationId;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		// getAsInteger gives null when the id key is absent, and unboxing that into the int field
		// throws NullPointerException.
		id = values.getAsInteger("id");
		locationId = values.getAsString("locationId");
		agreementValue = values.getAsString("agreementValue");
	}

	public String getAgreementValue() {
		return agreementValue;
	}

	@Override
	public void setId(Long id) {

	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		values.put("id", id);
		values.put("locationId", locationId);
		values.put("agreementValue", agreementValue);
	}
}
