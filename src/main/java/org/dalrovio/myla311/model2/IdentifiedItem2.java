/*
 * A serializable item whose identity is its item id. equals and hashCode both look only at itemId,
 * treating null as a value in its own right, and the row id is kept but not written to
 * ContentValues.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class IdentifiedItem2 implements DatabaseModel, Serializable {

	private String itemId, itemValue;
	private Long id;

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

		contentValues.put( "itemId", itemId );
		contentValues.put( "itemValue", itemValue );

	}

	public String getItemId() {

		return itemId;

	}

	@Override
	public boolean equals( Object or ) {

		if( this == or ) {

			return true;

		} else if( or == null || IdentifiedItem2.class != or.getClass() ) {

			return false;

		} else {

			IdentifiedItem2 that = (IdentifiedItem2) or;

			// For example, items with ids "X" and "X" are equal even if their row ids and display
			// values differ, and two null ids are equal as well.
			return ( this.itemId != null ? this.itemId.equals( that.itemId ) : that.itemId == null );

		}

	}

	/**
	 * 0 for a null id keeps it in line with equals, which treats two null ids as equal.
	 */
	public int hashCode() {

		return ( itemId != null ? itemId.hashCode() : 0 );

	}

	public String toString() {

		return itemValue;

	}

}
