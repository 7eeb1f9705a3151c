/*
 * A serializable item with a row id, item id and display value, whose equality and hash depend
 * only on the item id. A null item id is handled on both sides, and hashCode returns 0 for it so
 * it agrees with equals.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class EqualityItem implements DatabaseModel, Serializable {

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
		} else if( or == null || EqualityItem.class != or.getClass() ) {
			return false;
		} else {
			EqualityItem that = (EqualityItem)or;
			// Example: null and null give true, null and "A" give false, and "A" and "A" give true
			// even when the itemValue fields differ.
			return ( this.itemId != null ? this.itemId.equals( that.itemId ) : that.itemId == null );
		}

	}


	public int hashCode() {

		return ( itemId != null ? itemId.hashCode() : 0 );

	}


	public String toString() {

		return itemValue;

	}

}
