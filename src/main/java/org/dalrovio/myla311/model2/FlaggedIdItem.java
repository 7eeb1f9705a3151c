/*
 * Holds an item id, its display value and an otherRequired flag loaded from ContentValues, and
 * compares items by item id alone, so hash-based collections treat two rows with the same item id
 * as one.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class FlaggedIdItem implements DatabaseModel {

	private Long id;
	private String itemId;
	private String itemValue;
	private boolean otherRequired;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		id = values.getAsLong("id");
		itemId = values.getAsString("itemId");
		itemValue = values.getAsString("itemValue");
		// The flag is true only when the column holds 1; 0 or any other integer gives false, and a
		// missing column throws NullPointerException on unboxing.
		otherRequired = values.getAsInteger("otherRequired") == 1;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemValue() {
		return itemValue;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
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

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || FlaggedIdItem.class != object.getClass()) {
			return false;
		}
		FlaggedIdItem flaggedIdItem = (FlaggedIdItem) object;
		// Two null item ids count as equal; hashCode uses the same field, so equal items always
		// get equal hash codes.
		return itemId != null ? itemId.equals(flaggedIdItem.itemId) : flaggedIdItem.itemId == null;
	}

	@Override
	public int hashCode() {
		return itemId != null ? itemId.hashCode() : 0;
	}
	
}
