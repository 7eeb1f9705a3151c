/*
 * Holds an item id, its display value and an otherRequired flag read from ContentValues, and bases
 * equality and hashing on the item id only.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class FlaggedItem2 implements DatabaseModel {

	private Long id;
	private String itemId;
	private String itemValue;
	private boolean otherRequired;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		id = values.getAsLong("id");
		itemId = values.getAsString("itemId");
		itemValue = values.getAsString("itemValue");
		// Only the integer 1 makes the flag true; a missing otherRequired column makes
		// getAsInteger return null, and unboxing it throws NullPointerException.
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
		// The getClass test rejects subclasses as well as other types, so only exact FlaggedItem2
		// objects can be equal.
		if (object == null || FlaggedItem2.class != object.getClass()) {
			return false;
		}
		FlaggedItem2 flaggedItem2 = (FlaggedItem2) object;
		// A null item id equals only another null item id, matching hashCode, which returns 0 in
		// that case.
		return itemId != null ? itemId.equals(flaggedItem2.itemId) : flaggedItem2.itemId == null;
	}

	@Override
	public int hashCode() {
		return itemId != null ? itemId.hashCode() : 0;
	}

}
