package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A <em>Street Tree Inspection</em> instance.
 */
public class StreetTreeInspection extends BaseServiceDetails {

	/**
	 * The inspection type.
	 */
	@Expose
	@SerializedName("InspectionType")
	protected String inspectionType;

	/**
	 * The <code>Type</code> of the <em>Street Tree Inspection</em>.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * Some stump removal locations.
	 */
	@Expose
	@SerializedName("StumpRemovalLocation")
	protected String stumpRemovalLocation = "";

	/**
	 * The infested tree location.
	 */
	@Expose
	@SerializedName("InfestedTreeLocation")
	protected String infestedTreeLocation = "";

	/**
	 * Some text for tree planting locations.
	 */
	@Expose
	@SerializedName("TreePlantingLocation")
	protected String treePlantingLocation = "";

	/**
	 * Some text for the type of inspection for the tree wells.
	 */
	@Expose
	@SerializedName("TreeWellInspectionType")
	protected String treeWellInspectionType = "";

	/**
	 * Some text for the type of inspection for the tree stakes.
	 */
	@Expose
	@SerializedName("TreeStakeInspectionType")
	protected String treeStakeInspectionType = "";

	/**
	 * Some arbitrary text.
	 */
	@Expose
	@SerializedName("OtherTreeWellInspectionType")
	protected String otherTreeWellInspectionType = "";

	/**
	 * The location of the street tree that needs removal.
	 */
	@Expose
	@SerializedName("TreeRemovalLocation")
	protected String treeRemovalLocation = "";
	/**
	 * The reason the tree needs removal.
	 */
	@Expose
	@SerializedName("TreeRemovalReason")
	protected String treeRemovalReason = "";

	/**
	 * The infested tree location.
	 *
	 * @return {@link #infestedTreeLocation}
	 */
	public String getInfestedTreeLocation() {
		// The location fields here start as "" rather than null, so they read as empty strings
		// until set.
		return infestedTreeLocation;
	}

	/**
	 * The inspection type.
	 *
	 * @return {@link #inspectionType}
	 */
	public String getInspectionType() {
		// Unlike the fields that start as "", this one stays null until set or deserialized.
		return inspectionType;
	}

	/**
	 * Some arbitrary text.
	 *
	 * @return {@link #otherTreeWellInspectionType}
	 */
	public String getOtherTreeWellInspectionType() {
		// Starts as "". It holds free text next to treeWellInspectionType.
		return otherTreeWellInspectionType;
	}

	/**
	 * Some stump removal locations.
	 *
	 * @return {@link #stumpRemovalLocation}
	 */
	public String getStumpRemovalLocation() {
		// Starts as "", so callers get an empty string rather than null by default.
		return stumpRemovalLocation;
	}

	/**
	 * The location of the tree that needs to be removed.
	 * @return {@link #treeRemovalLocation}
	 */
	public String getTreeRemovalLocation() {
		// Starts as "". This is the location of the tree to be removed.
		return treeRemovalLocation;
	}

	/**
	 * The reason the tree needs to be removed.
	 * @return {@link #treeRemovalReason}
	 */
	public String getTreeRemovalReason() {
		// Starts as "". This is the reason for removing the tree.
		return treeRemovalReason;
	}

	/**
	 * Some text for the type of inspection for the tree stakes.
	 *
	 * @return {@link #treeStakeInspectionType}
	 */
	public String getTreeStakeInspectionType() {
		// Starts as "" until set.
		return treeStakeInspectionType;
	}

	/**
	 * Some text for the type of inspection for the tree wells.
	 *
	 * @return {@link #treeWellInspectionType}
	 */
	public String getTreeWellInspectionType() {
		// Starts as "" until set.
		return treeWellInspectionType;
	}

	/**
	 * The infested tree location.
	 *
	 * @param infestedTreeLocation the {@link #infestedTreeLocation} to set
	 */
	public void setInfestedTreeLocation(String infestedTreeLocation) {
		// Passing null here replaces the "" default with null.
		this.infestedTreeLocation = infestedTreeLocation;
	}

	/**
	 * The inspection type.
	 *
	 * @param inspectionType {@link #inspectionType}
	 */
	public void setInspectionType(String inspectionType) {
		// Stored as given. This field has no "" default.
		this.inspectionType = inspectionType;
	}

	/**
	 * Some arbitrary text.
	 *
	 * @param otherTreeWellInspectionType the {@link #otherTreeWellInspectionType} to set
	 */
	public void setOtherTreeWellInspectionType(String otherTreeWellInspectionType) {
		// Passing null replaces the "" default with null.
		this.otherTreeWellInspectionType = otherTreeWellInspectionType;
	}

	/**
	 * Some stump removal locations.
	 *
	 * @param stumpRemovalLocation the {@link #stumpRemovalLocation} to set
	 */
	public void setStumpRemovalLocation(String stumpRemovalLocation) {
		// Passing null replaces the "" default with null.
		this.stumpRemovalLocation = stumpRemovalLocation;
	}

	/**
	 * The location of a tree that needs removal.
	 * @param treeRemovalLocation the {@link #treeRemovalLocation} to set
	 */
	public void setTreeRemovalLocation(String treeRemovalLocation) {
		// Passing null replaces the "" default with null.
		this.treeRemovalLocation = treeRemovalLocation;
	}

	/**
	 * The reason of a tree that needs removal.
	 * @param treeRemovalReason the {@link #treeRemovalReason} to set
	 */
	public void setTreeRemovalReason(String treeRemovalReason) {
		// Passing null replaces the "" default with null.
		this.treeRemovalReason = treeRemovalReason;
	}

	/**
	 * Some text for the type of inspection for the tree stakes.
	 *
	 * @param treeStakeInspectionType the {@link #treeStakeInspectionType} to set
	 */
	public void setTreeStakeInspectionType(String treeStakeInspectionType) {
		// Passing null replaces the "" default with null.
		this.treeStakeInspectionType = treeStakeInspectionType;
	}

	/**
	 * Some text for the type of inspection for the tree wells.
	 *
	 * @param treeWellInspectionType the {@link #treeWellInspectionType} to set
	 */
	public void setTreeWellInspectionType(String treeWellInspectionType) {
		// Passing null replaces the "" default with null.
		this.treeWellInspectionType = treeWellInspectionType;
	}

	/**
	 * The <code>Type</code> of the <em>Street Tree Inspection</em>.
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		// There is no getter, so the value only leaves this object as "Type".
		this.type = type;
	}

}
