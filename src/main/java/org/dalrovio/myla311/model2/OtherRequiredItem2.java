/*
 * An item with an otherRequired flag and no row id. setId ignores its argument, and three helper
 * checks test the item id against fixed request names.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class OtherRequiredItem2 implements DatabaseModel {

	private String itemId, itemValue;
	private boolean otherRequired;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );
		// Unboxes the stored Integer, so the key must exist. Only 1 means true.
		otherRequired = contentValues.getAsInteger( "otherRequired" ) == 1;

	}

	@Override
	public void setId( Long id ) {

		//Do nothing
	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		contentValues.put( "itemId", itemId );
		contentValues.put( "itemValue", itemValue );
		contentValues.put( "otherRequired", otherRequired );

	}

	public String getItemId() {

		return itemId;

	}

	public String getItemValue() {

		return itemValue;

	}


	/**
	 * Each of these checks compares itemId exactly and case-sensitively with a fixed name, and
	 * each needs itemId to be non-null.
	 */
	public boolean isIllegalLaneClosure() {

		return itemId.equals( "Illegal Lane Closure" );

	}

	public boolean isNewsstandViolation() {

		return itemId.equals( "Newsstand Violation" );

	}

	public boolean isOtherRequired() {

		return otherRequired;

	}

	public boolean isTrashCans() {

		return itemId.equals( "Trash Cans" );

	}

	public String toString() {

		return itemValue;

	}

}
