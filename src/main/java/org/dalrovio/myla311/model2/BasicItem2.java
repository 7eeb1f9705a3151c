/*
 * Maps an item id and display value to and from ContentValues, keeps the row id given by setId or
 * fromContentValues without writing it back, and shows itself by its display value.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class BasicItem2 implements DatabaseModel {

	private String itemId, itemValue;
	public Long id;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		id = contentValues.getAsLong( "id" );
		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );

	}

	@Override
	public void setId( Long id ) {

		this.id = id;

	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		// These keys must match the ones read in fromContentValues for a row to round-trip.
		contentValues.put( "itemId", itemId );
		contentValues.put( "itemValue", itemValue );

	}

	public String getItemId() {

		return itemId;

	}

	public String getItemValue() {

		return itemValue;

	}

	@Override public String toString() {

		return itemValue;

	}

}
