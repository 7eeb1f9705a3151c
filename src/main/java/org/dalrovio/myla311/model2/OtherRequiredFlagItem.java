/*
 * An item with a row id, an item id, a display value and an otherRequired flag. The flag is read
 * from an integer column, and the id is read but left for the store to assign.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class OtherRequiredFlagItem implements DatabaseModel {

	private String itemId, itemValue;
	private Long id;
	private boolean otherRequired;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		id = contentValues.getAsLong( "id" );
		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );
		// The key must be present for the Integer to unbox. Only exactly 1 yields true.
		otherRequired = contentValues.getAsInteger( "otherRequired" ) == 1;

	}

	@Override
	public void setId( Long id ) {

		this.id = id;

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

	public boolean isOtherRequired() {

		return otherRequired;

	}

	public String toString() {

		return itemValue;

	}

}
