/*
 * A serializable item that carries message text alongside its id and display value. All three
 * strings go through ContentValues under matching keys, and the row id is read but not written.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class MessageItem implements DatabaseModel, Serializable {

	private String itemId, itemValue, message;
	public Long id;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		id = contentValues.getAsLong( "id" );
		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );
		message = contentValues.getAsString( "message" );

	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		contentValues.put( "itemId", itemId );
		contentValues.put( "itemValue", itemValue );
		// The message is saved with the item, so getMessage returns the stored text after a
		// reload.
		contentValues.put( "message", message );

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

	public String getMessage() {

		return message;

	}

	@Override public String toString() {

		return itemValue;

	}

}
