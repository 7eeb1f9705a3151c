/*
 * A serializable item with a row id, an item id and a display value. The two strings go through
 * ContentValues, and the id comes only from a loaded row or setId.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class SerialItemValue implements DatabaseModel, Serializable {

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

		// Keys match those read in fromContentValues, so a stored row reloads with the same
		// strings.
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
