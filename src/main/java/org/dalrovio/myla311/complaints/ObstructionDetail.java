package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Class ObstructionDetail.
 */
public class ObstructionDetail extends BaseServiceDetails {

	/** The closer item. */
	@Expose
	@SerializedName(value="CloserItem")
	private String closerItem = "";

	/** The collection day. */
	@Expose
	@SerializedName(value="CollectionDay")
	private String collectionDay = "";

	/** The illegal lane closure hours. */
	@Expose
	@SerializedName(value="IllegalLaneClosureHours")
	private String illegalLaneClosureHours = "";

	/** The obstructions location. */
	@Expose
	@SerializedName(value="ObstructionsLocation")
	private String obstructionsLocation = "";

	/** The obstructions type. */
	@Expose
	@SerializedName(value="ObstructionsType")
	private String obstructionsType = "";

	/** The other. */
	@Expose
	@SerializedName(value="Other")
	private String other = "";

	/** The type. */
	@Expose
	@SerializedName(value="Type")
	private String type;

	/**
	 * Gets the Closer Item.
	 *
	 * @return the Closer Item
	 */
	public String getCloserItem() {
		// Unlike the other detail classes, these string fields start as empty strings rather than
		// null, so an untouched instance serializes them as "" instead of leaving them out.
		return closerItem;
	}

	/**
	 * Gets the Collection Day.
	 *
	 * @return the Collection Day
	 */
	public String getCollectionDay() {
		return collectionDay;
	}

	/**
	 * Gets the Closure Lane Hours.
	 *
	 * @return the Closure Lane Hours
	 */
	public String getIllegalLaneClosureHours() {
		return illegalLaneClosureHours;
	}

	/**
	 * Gets the Obstructions Location.
	 *
	 * @return the Obstructions Location
	 */
	public String getObstructionsLocation() {
		return obstructionsLocation;
	}

	/**
	 * Gets the Obstructions Type.
	 *
	 * @return the Obstructions Type
	 */
	public String getObstructionsType() {
		return obstructionsType;
	}

	/**
	 * Gets the Other item.
	 *
	 * @return the Other item
	 */
	public String getOther() {
		return other;
	}

	/**
	 * Sets the Closer Item.
	 *
	 * @param closerItem the new Closer Item
	 */
	public void setCloserItem(String closerItem) {
		// Passing null here replaces the empty-string default, and the field then reads back as
		// null.
		this.closerItem = closerItem;
	}

	/**
	 * Sets the Collection Day.
	 *
	 * @param collectionDay the new Collection Day
	 */
	public void setCollectionDay(String collectionDay) {
		this.collectionDay = collectionDay;
	}

	/**
	 * Sets the Closure Lane Hours.
	 *
	 * @param illegalLaneClosureHours the new Closure Lane Hours
	 */
	public void setIllegalLaneClosureHours(String illegalLaneClosureHours) {
		// The hours are kept as free text; no format or range is checked.
		this.illegalLaneClosureHours = illegalLaneClosureHours;
	}

	/**
	 * Sets the Obstructions Location.
	 *
	 * @param obstructionsLocation the new Obstructions Location
	 */
	public void setObstructionsLocation(String obstructionsLocation) {
		this.obstructionsLocation = obstructionsLocation;
	}

	/**
	 * Sets the Obstructions Type.
	 *
	 * @param obstructionsType the new Obstructions Type
	 */
	public void setObstructionsType(String obstructionsType) {
		this.obstructionsType = obstructionsType;
	}

	/**
	 * Sets the Other item.
	 *
	 * @param other the new Other item
	 */
	public void setOther(String other) {
		this.other = other;
	}

	/**
	 * Sets the Type.
	 *
	 * @param type the new Type
	 */
	public void setType(String type) {
		// Type has no empty-string default and no getter, so it stays null and is left out of the
		// JSON unless this setter is called.
		this.type = type;
	}
}
