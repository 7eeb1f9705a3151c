/*
 * Stores an item id and display value together with the container type it belongs to, and moves
 * all three through ContentValues under matching keys.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ContainerTypeItem implements DatabaseModel {

	private String itemId, itemValue, containerType;
	public Long id;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		id = contentValues.getAsLong( "id" );
		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );
		containerType = contentValues.getAsString( "containerType" );

	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		// The row id is not written; it is set only from fromContentValues or setId.
		contentValues.put( "itemId", itemId );
		contentValues.put( "itemValue", itemValue );
		contentValues.put( "containerType", containerType );

	}

	@Override
	public void setId( Long id ) {

		this.id = id;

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
