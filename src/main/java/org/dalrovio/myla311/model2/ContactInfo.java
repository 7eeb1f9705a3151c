/*
 * Stores a contact's email, first and last name and primary phone for the local database, and lets
 * callers change each field through setters before saving. fromContentValues and toContentValues
 * use the same four field keys, so a saved object reads back with equal fields. The row id is read
 * and can be set, but it is never written.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ContactInfo implements DatabaseModel {

	private String email, firstName, lastName, primaryPhone;
	private Long id;

	/**
	 * The version argument is not consulted here or in toContentValues, so every schema version
	 * reads the same keys.
	 */
	@Override
	public void fromContentValues( ContentValues contentValues, int oldVersion ) {

		id = contentValues.getAsLong( "id" );
		email = contentValues.getAsString( "email" );
		firstName = contentValues.getAsString( "firstName" );
		lastName = contentValues.getAsString( "lastName" );
		primaryPhone = contentValues.getAsString( "primaryPhone" );

	}

	@Override
	public void setId( Long id ) {

		this.id = id;

	}

	/**
	 * Leaves out id so the store can assign it on insert.
	 */
	@Override
	public void toContentValues( ContentValues contentValues, int newVersion ) {

		contentValues.put( "email", email );
		contentValues.put( "firstName", firstName );
		contentValues.put( "lastName", lastName );
		contentValues.put( "primaryPhone", primaryPhone );

	}

	public String getEmail() {

		return email;

	}

	public String getFirstName() {

		return firstName;

	}

	public String getLastName() {

		return lastName;

	}

	public String getPrimaryPhone() {

		return primaryPhone;

	}

	public void setEmail( String email ) {

		this.email = email;

	}

	public void setFirstName( String firstName ) {

		this.firstName = firstName;

	}

	public void setLastName( String lastName ) {

		this.lastName = lastName;

	}

	public void setPrimaryPhone( String primaryPhone ) {

		this.primaryPhone = primaryPhone;

	}

}
