package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one dead animal removal entry. Exposed string fields start as "" rather than
 * null, so an unset field is written as an empty string when the instance is built in code.
 */
public class DeadAnimalRemovalItem extends BaseServiceDetails {
	@Expose
	@SerializedName("CollectionLocation")
	private String collectionLocation = "";
	@Expose
	@SerializedName("DACColor")
	private String deadAnimalColor = "";
	@Expose
	@SerializedName("DACItemCount")
	private String deadAnimalItemCount = "";
	@Expose
	@SerializedName("DACOtherLocation")
	private String deadAnimalOtherLocation = "";
	/**
	 * Transient, so Gson neither writes nor reads it; only its setter touches it.
	 */
	@SuppressWarnings("unused")
	private transient String deadAnimalLocationDisplayValue;
	/**
	 * Transient and never serialized; stays 0 unless the setter is called.
	 */
	private transient int deadAnimalQuantityIndex;
	@Expose
	@SerializedName("DACType")
	private String deadAnimalType = "";

	/**
	 * Read by getResolvedDeadAnimalType only when deadAnimalType is "Other".
	 */
	@Expose
	@SerializedName("DACTypeOther")
	private String deadAnimalTypeOther = ""; // Other Type.
	
	@SuppressWarnings("unused")
	private transient String deadAnimalTypeDisplayValue;
	
	@Expose
	@SerializedName("Type")
	private String type = "";
	
	/**
	 * Unlike the other exposed fields this has no initializer, so it stays null until set.
	 */
	@Expose
	@SerializedName("SpecialRule")
	protected String specialRule;
	
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * @return Location of where the animal is dead (e.g., side of street).  If the value is "Other", then Other is returned.
	 */
	public String getCollectionLocation() {
		return collectionLocation;
	}

	public String getDeadAnimalColor() {
		return deadAnimalColor;
	}

	public String getDeadAnimalItemCount() {
		return deadAnimalItemCount;
	}

	public String getDeadAnimalOtherLocation() {
		return deadAnimalOtherLocation;
	}
	/**
	 * @return Position index of the dead animal item. 
	 */
	public int getDeadAnimalQuantityIndex() {
		return deadAnimalQuantityIndex;
	}

	/**
	 * 
	 * @return The type of the dead animal (e.g., cat) or 'Other'.  Use getResolvedDeadAnimalType() for the real value. 
	 */
	public String getDeadAnimalType() {
		return deadAnimalType;
	}

	public String getDeadAnimalTypeOther() {
		return deadAnimalTypeOther;
	}

	/**
	 * Returns the actual collection location.  If the collection location is "Other", this returns the other
	 * location; otherwise, it returns the collection location.
	 */
	public String getResolvedCollectionLocation() {
		// Case-insensitive, so "other" and "OTHER" also switch to the other location. A null
		// collectionLocation falls through and null is returned.
		if ("Other".equalsIgnoreCase(collectionLocation)) {
			return deadAnimalOtherLocation;
		}
		return collectionLocation;
	}
	
	/**
	 *  
	 * @return This will return the actual type (e.g., dog) if "Other" was selected.
	 */
	public String getResolvedDeadAnimalType() {
		// Case-insensitive match; a null type is returned as null rather than throwing.
		if ("Other".equalsIgnoreCase(deadAnimalType)) {
			return deadAnimalTypeOther;
		}
		return deadAnimalType;
	}

	public void setCollectionLocation(String collectionLocation) {
		this.collectionLocation = collectionLocation;
	}

	public void setDeadAnimalColor(String deadAnimalColor) {
		this.deadAnimalColor = deadAnimalColor;
	}

	public void setDeadAnimalItemCount(String deadAnimalItemCount) {
		this.deadAnimalItemCount = deadAnimalItemCount;
	}
	
	public void setDeadAnimalLocationDisplayValue(String displayValue) {
		this.deadAnimalLocationDisplayValue = displayValue;
	}

	public void setDeadAnimalOtherLocation(String deadAnimalOtherLocation) {
		this.deadAnimalOtherLocation = deadAnimalOtherLocation;
	}

	public void setDeadAnimalQuantityIndex(int deadAnimalQuantityIndex) {
		this.deadAnimalQuantityIndex = deadAnimalQuantityIndex;
	}

	public void setDeadAnimalType(String deadAnimalType) {
		this.deadAnimalType = deadAnimalType;
	}
	
	public void setDeadAnimalTypeDisplayValue(String displayValue) {
		this.deadAnimalTypeDisplayValue = displayValue;
	}
	
	public void setDeadAnimalTypeOther(String deadAnimalTypeOther) {
		this.deadAnimalTypeOther = deadAnimalTypeOther;
	}

	public void setSpecialRule(String specialRule) {
		this.specialRule = specialRule;
	}
}
