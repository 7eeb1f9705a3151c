/*
 * Stores a row id, an item id and a display value. It reads all three from ContentValues, writes
 * only the two strings back, and shows itself by its display value.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class PlainItem2 implements DatabaseModel {

	private Long id;
	private String itemId, itemValue;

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

		// The id is left out so the store assigns it on insert.
		contentValues.put( "itemId", itemId );
		contentValues.put( "itemValue", itemValue );

	}

	public String getItemId() {

		return itemId;

	}

	public String getItemValue() {

		return itemValue;

	}

	public String toString() {

		return itemValue;

	}

}
