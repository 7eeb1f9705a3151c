/*
 * Holds an item id, display value and otherRequired flag read from ContentValues, keeping the row
 * id in the public rowId field that setId also fills.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class FlaggedItemOption implements DatabaseModel {

	private String itemId;
	public Long rowId;
	private String itemValue;
	private boolean otherRequired;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		rowId = values.getAsLong("id");
		itemId = values.getAsString("itemId");
		itemValue = values.getAsString("itemValue");
		// Reads 1 as true and every other integer as false; toContentValues writes the flag back
		// as a boolean rather than an integer.
		otherRequired = values.getAsInteger("otherRequired") == 1;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemValue() {
		return itemValue;
	}

	@Override
	public void setId(Long rowId) {
		this.rowId = rowId;
	}

	@Override
	public String toString() {
		return itemValue;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		values.put("itemId", itemId);
		values.put("itemValue", itemValue);
		values.put("otherRequired", otherRequired);
	}

	public boolean isOtherRequired() {
		return otherRequired;
	}

}
