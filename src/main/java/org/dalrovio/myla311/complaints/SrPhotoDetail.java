package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The SrPhotoDetail class.
 */
public class SrPhotoDetail implements Serializable {

	/** The active status. */
	@Expose
	@SerializedName(value = "ActiveStatus")
	private String activeStatus;

	/**
	 * The Contact First Name.
	 */
	@Expose
	@SerializedName(value = "ContactFirstName")
	private String contactFirstName;

	/**
	 * The Contact Last Name.
	 */
	@Expose
	@SerializedName(value = "ContactLastName")
	private String contactLastName;

	/**
	 * The Created By First Name.
	 */
	@Expose
	@SerializedName(value = "CreatedByFirstName")
	private String createdByFirstName;

	/**
	 * The Created By Last Name.
	 */
	@Expose
	@SerializedName(value = "CreatedByLastName")
	private String createdByLastName;

	/** The created by user. */
	@Expose
	@SerializedName(value = "CreatedByUser")
	private String createdByUser;

	/** The created date. */
	@Expose
	@SerializedName(value = "CreatedDate")
	private String createdDate;

	/**
	 * The last updated by.
	 */
	@Expose
	@SerializedName(value = "LastUpdatedBy")
	private String lastUpdatedBy;

	/** The name. */
	@Expose
	@SerializedName(value = "Name")
	private String name;

	/** The photo id. */
	@Expose
	@SerializedName(value = "PhotoId")
	private String photoId;

	/** The photo location. */
	@Expose
	@SerializedName(value = "PhotoLocation")
	private String photoLocation;

	/** The photo type. */
	@Expose
	@SerializedName(value = "PhotoType")
	private String photoType;

	/** The type. */
	@Expose
	@SerializedName(value = "Type")
	private String type;

	/**
	 * The Updated Date.
	 */
	@Expose
	@SerializedName(value = "UpdatedDate")
	private String updatedDate;

	/** The visibility type. */
	@Expose
	@SerializedName(value = "VisibilityType")
	private String visibilityType;

	/**
	 * Gets the active status.
	 *
	 * @return the active status
	 */
	public String getActiveStatus() {
		// The class has getters only, so its values come from deserialization; fields such as
		// photoId and name have no accessors at all.
		return activeStatus;
	}

	/**
	 * Gets the created date.
	 *
	 * @return the created date
	 */
	public String getCreatedDate() {
		// The date is kept as the raw string received, with no parsing.
		return createdDate;
	}

	/**
	 * Gets the photo location.
	 *
	 * @return the photo location
	 */
	public String getPhotoLocation() {
		return photoLocation;
	}

	/**
	 * Gets the photo type.
	 *
	 * @return the photo type
	 */
	public String getPhotoType() {
		return photoType;
	}

	/**
	 * Gets the visibility type.
	 *
	 * @return the visibility type
	 */
	public String getVisibilityType() {
		// Visibility is carried as raw text; no particular value is enforced.
		return visibilityType;
	}

}
