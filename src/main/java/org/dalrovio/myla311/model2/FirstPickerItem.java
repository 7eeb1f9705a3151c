/*
 * A first picker row keyed by firstPickerItemId and itemId, with no row id at all, so setId
 * discards whatever the store assigns. toString shows the display value.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class FirstPickerItem implements DatabaseModel {

	private String firstPickerItemId, itemId, itemValue;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		firstPickerItemId = contentValues.getAsString( "firstPickerItemId" );
		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );

	}

	@Override
	public void setId( Long id ) {
		//Do nothing
	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		contentValues.put( "firstPickerItemId", firstPickerItemId );
		contentValues.put( "itemId", itemId );
		contentValues.put( "itemValue", itemValue );

	}

	public String getItemId() {

		return itemId;

	}

	public String getItemValue() {

		return itemValue;

	}


	/**
	 * Compares itemId against the fixed text, not the display value, and needs itemId to be
	 * non-null.
	 */
	public boolean isOffPeakHours() {

		return itemId.equals( "Off Peak Hours" );

	}

	public String toString() {

		return itemValue;

	}

}
