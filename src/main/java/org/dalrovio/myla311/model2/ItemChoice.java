/*
 * Holds one choice as an item id and display text, read from and written to ContentValues, with
 * its row id in the public rowId field that setId also sets.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ItemChoice implements DatabaseModel {

	private String itemId;
	public Long rowId;
	private String itemValue;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		rowId = values.getAsLong("id");
		itemId = values.getAsString("itemId");
		itemValue = values.getAsString("itemValue");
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
		// Turning a choice into text yields its item value, or null before it is loaded.
		return itemValue;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		values.put("itemId", itemId);
		values.put("itemValue", itemValue);
	}

}
