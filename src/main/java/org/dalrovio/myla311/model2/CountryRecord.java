/*
 * Holds a country id and name, moved to and from ContentValues under the keys country_id and
 * country_name, and shows itself by its name.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class CountryRecord implements DatabaseModel {

	private String countryId;
	private String countryName;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		countryName = values.getAsString("country_name");
		countryId = values.getAsString("country_id");
	}

	public String getCountryId() {
		return countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	@Override
	public void setId(Long id) {

	}

	@Override
	public String toString() {
		// Returns the name, which is null until fromContentValues has run or when the row has no
		// country_name.
		return getCountryName();
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		values.put("country_name", countryName);
		values.put("country_id", countryId);
	}

}
