/*
 * Keeps an item id, a second id value and a display value loaded from ContentValues, and is
 * Serializable; toString gives the display value and the row id is not written back.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class ItemIdRecord implements DatabaseModel, Serializable {

	private Long id;
	private String itemId;
	private String itemIdValue;
	private String itemValue;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		id = values.getAsLong("id");
		itemId = values.getAsString("itemId");
		// itemIdValue and itemValue are separate keys: getItemIdValue returns the former, while
		// toString returns the latter.
		itemIdValue = values.getAsString("itemIdValue");
		itemValue = values.getAsString("itemValue");
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemIdValue() {
		return itemIdValue;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return this.itemValue;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {

		values.put("itemId", itemId);
		values.put("itemIdValue", itemIdValue);
		values.put("itemValue", itemValue);

	}

}
