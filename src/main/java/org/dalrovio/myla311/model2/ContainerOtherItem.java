/*
 * Holds an item tied to a container type plus an otherRequired flag, read from and written to
 * ContentValues, with the row id kept but not written.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ContainerOtherItem implements DatabaseModel {

	private String containerType, itemId, itemValue;
	/**
	 * Public, so callers can read or set the row id directly as well as through setId.
	 */
	public Long id;
	private boolean otherRequired;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		id = contentValues.getAsLong( "id" );
		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );
		containerType = contentValues.getAsString( "containerType" );
		// The otherRequired key must be present, because the Integer is unboxed for the
		// comparison. Only 1 counts as true, so 0 or 2 both give false.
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
		contentValues.put( "containerType", containerType );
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
