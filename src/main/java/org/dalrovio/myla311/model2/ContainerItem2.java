/*
 * Represents a selectable item that belongs to a named container and parent, stored through
 * ContentValues and Serializable so it can be written as a Java object stream. Two items count as
 * equal when their item ids match, whatever their value, container, parent or row id. hashCode
 * uses the same id, so the pair stays consistent for sets and map keys.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class ContainerItem2 implements DatabaseModel, Serializable {

	private String itemId, itemValue, containerName, parentName;
	private Long id;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		id = contentValues.getAsLong( "id" );
		itemId = contentValues.getAsString( "itemId" );
		itemValue = contentValues.getAsString( "itemValue" );
		containerName = contentValues.getAsString( "containerName" );
		parentName = contentValues.getAsString( "parentName" );

	}


	@Override
	public void setId( Long id ) {

		this.id = id;

	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		contentValues.put( "itemId", itemId );
		contentValues.put( "itemValue", itemValue );
		contentValues.put( "containerName", containerName );
		contentValues.put( "parentName", parentName );

	}


	public String getContainerName() {

		return containerName;

	}

	public String getItemId() {

		return itemId;

	}

	/**
	 * This object's itemId must be non-null because itemId.equals is called on it, while a null
	 * itemId on the other object just gives false. The exact class check keeps subclasses from
	 * matching.
	 */
	public boolean equals( Object or ) {

		if( this == or ) {
			return true;
		} else if( or == null || ContainerItem2.class != or.getClass() ) {
			return false;
		} else {
			ContainerItem2 that = (ContainerItem2)or;
			return this.itemId.equals( that.itemId );
		}

	}

	public String getItemValue() {

		return itemValue;

	}

	public String getParentName() {

		return parentName;

	}

	/**
	 * Like equals, this needs itemId set, or it throws NullPointerException.
	 */
	public int hashCode() {

		return itemId.hashCode();

	}

	public String toString() {

		return itemValue;

	}

}
