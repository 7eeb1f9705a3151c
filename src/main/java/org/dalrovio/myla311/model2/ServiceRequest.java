/*
 * Represents one service request both as a Gson JSON object and as a database row. The exposed
 * fields map JSON keys such as SRNumber and SRType, while fromContentValues and toContentValues
 * use snake_case column names for the same data. Writing the row also looks up a localized request
 * name through ServiceRequestTypeDao and caches it. toString shows that name, so the text only
 * includes it after toContentValues has run.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.dalrovio.myla311.dao.ServiceRequestTypeDao;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;

public class ServiceRequest implements DatabaseModel, Serializable {

	@Expose
	@SerializedName( "SRNumber" )
	private String srNumber;

	@Expose
	@SerializedName( "SRAddress" )
	private String srAddress;

	@Expose
	@SerializedName( "CreatedDate" )
	private String srCreatedDate;

	@Expose
	@SerializedName( "Status" )
	private String srStatus;

	@Expose
	@SerializedName( "SRType" )
	private ServiceRequestType serviceRequestId;

	/**
	 * Not exposed to Gson and never stored. It starts empty and is filled only as a side effect of
	 * toContentValues.
	 */
	private String localizedSRName = "";

	@Expose
	@SerializedName( "SRCategory" )
	private String srCategory;

	@Expose
	@SerializedName( "UpdatedDate" )
	private String srUpdatedDate;

	@Expose
	@SerializedName( "imageURL" )
	private String srImageURL;

	private Long id;

	@Override
	public void fromContentValues( ContentValues contentValues, int version ) {

		id = contentValues.getAsLong( "id" );
		srNumber = contentValues.getAsString( "number" );
		// The type column is written with toString and read back with ServiceRequestType.valueOf,
		// so a stored value must be one that valueOf accepts.
		serviceRequestId = ServiceRequestType.valueOf( contentValues.getAsString( "type" ) );
		srAddress = contentValues.getAsString( "address" );
		srCreatedDate = contentValues.getAsString( "created_date" );
		srUpdatedDate = contentValues.getAsString( "updated_date" );
		srStatus = contentValues.getAsString( "status" );
		srImageURL = contentValues.getAsString( "image_url" );
		srCategory = contentValues.getAsString( "category" );

	}

	@Override
	public void toContentValues( ContentValues contentValues, int version ) {

		// Unlike the other models, the id is included, so a null id puts a null into the id column
		// value.
		contentValues.put( "id", id );
		contentValues.put( "number", srNumber );
		contentValues.put( "type", serviceRequestId.toString() );
		contentValues.put( "address", srAddress );
		contentValues.put( "created_date", srCreatedDate );
		contentValues.put( "updated_date", srUpdatedDate );
		contentValues.put( "status", srStatus );
		contentValues.put( "image_url", srImageURL );
		contentValues.put( "category", srCategory );

		// Runs after all the puts, so the lookup cannot change what is written. serviceRequestId
		// must be non-null here and in the earlier toString call on it.
		this.localizedSRName = new ServiceRequestTypeDao().findServiceRequestName(
				this.serviceRequestId.name(), this.serviceRequestId.getAsString() );

	}

	@Override
	public void setId( Long id ) {

		this.id = id;

	}

	public String getSrAddress() {

		return srAddress;

	}

	public String getSrCreatedDate() {

		return srCreatedDate;

	}

	public String getSrImageURL() {

		return srImageURL;

	}

	public String getSrNumber() {

		return srNumber;

	}

	public String getSrStatus() {

		return srStatus;

	}

	public ServiceRequestType getServiceRequestId() {

		return serviceRequestId;

	}

	public String getSrCategory() {

		return srCategory;

	}

	public void setSrCreatedDate( String s ) {

		srCreatedDate = s;

	}

	/**
	 * Throws when serviceRequestId is null; a space is joined between the name and the
	 * address.
	 */
	public String toString() {

		// The localized name is joined straight onto the type text with no separator, and it stays
		// empty until toContentValues has run.
		return srNumber + " " + serviceRequestId.getAsString() + localizedSRName + " " + srAddress;

	}

}
