/*
 * Reads an id, item id and item value from ContentValues, writes back only the item id and value,
 * and renders as the item value.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class IdValueItem implements DatabaseModel {
	private Long id;
	private String itemId;
	private String itemValue;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		id = values.getAsLong("id");
		itemId = values.getAsString("itemId");
		itemValue = values.getAsString("itemValue");
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Returns null when no itemValue was loaded.
		return this.itemValue;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		values.put("itemId", itemId);
		values.put("itemValue", itemValue);
	}
}
