/*
 * Holds one address container row, an item id and display value tied to a container type, its
 * value and an address type, and moves it to and from ContentValues under the same key names. The
 * version argument is ignored in both directions, and toString returns the display value, so a
 * list of these shows by value.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class AddressContainerItem implements DatabaseModel {

	private String containerType, containerTypeValue, itemId, itemValue, addressType;
	public Long id;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		// The id is read here but never written by toContentValues, so the store assigns it and it
		// comes back through setId.
		id = contentValues.getAsLong( "id" );
		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );
		containerType = contentValues.getAsString( "containerType" );
		containerTypeValue = contentValues.getAsString( "containerTypeValue" );
		addressType = contentValues.getAsString( "addressType" );

	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		contentValues.put( "itemId", itemId );
		contentValues.put( "itemValue", itemValue );
		contentValues.put( "containerType", containerType );
		contentValues.put( "containerTypeValue", containerTypeValue );
		contentValues.put( "addressType", addressType );

	}

	@Override
	public void setId( Long id ) {

		this.id = id;

	}

	public String getContainerType() {

		return containerType;

	}

	public String getContainerTypeValue() {

		return containerTypeValue;

	}

	public String getItemId() {

		return itemId;

	}

	public String getItemValue() {

		return itemValue;

	}

	/**
	 * Returns null when itemValue was never loaded.
	 */
	@Override public String toString() {

		return itemValue;

	}

}
