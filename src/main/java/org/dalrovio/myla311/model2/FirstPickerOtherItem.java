/*
 * A first picker row with an otherRequired flag and no row id. setId discards any id it is given,
 * and the three strings plus the flag go through ContentValues under the same keys.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class FirstPickerOtherItem implements DatabaseModel {

	private String firstPickerItemId, itemId, itemValue;

	private boolean otherRequired;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		firstPickerItemId = contentValues.getAsString( "firstPickerItemId" );
		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );
		// Needs the otherRequired key to be present for the unboxing. Only the value 1 is true.
		otherRequired = contentValues.getAsInteger( "otherRequired" ) == 1;

	}

	@Override
	public void setId( Long id ) {
		//DO Nothing
	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		contentValues.put( "firstPickerItemId", firstPickerItemId );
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
