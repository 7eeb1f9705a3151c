package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for several streetlights. The constructor presets issue, status and timeFrame.
 */
public class MultipleStreetlightIssueItem extends BaseServiceDetails {

	@Expose
	@SerializedName("Issue")
	protected String issue; // Defaults to "Inspect"
	@Expose
	@SerializedName("NumberOfLights")
	protected String numberOfLights;
	@Expose
	@SerializedName("OtherDamage")
	protected String otherDamage;
	@Expose
	@SerializedName("Status")
	protected String status; // Defaults to "Pending Inspection or Assignment"
	@Expose
	@SerializedName("StreetlightsProblemType")
	protected String streetlightsProblemType;
	@Expose
	@SerializedName("TimeFrame")
	protected String timeFrame; // Defaults to "Undetermined/Pending Issue"
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * Defaults apply only when the constructor runs. Gson overwrites them with any matching keys
	 * present in the JSON.
	 */
	public MultipleStreetlightIssueItem() {
		setIssue("Inspect");
		setStatus("Pending Inspection or Assignment");
		setTimeFrame("Undetermined/Pending Issue");
	}

	/**
	 * Resolves the actual streetlight problem type.
	 * 
	 * @return If the streetlightsProblemType is "Other Damage", it gets the otherDamage field's value; otherwise,
	 * it returns the streetlightsProblemType value.
	 */
	public String getResolvedStreetlightsProblemType() {
		// The trigger here is "Other Damage", not "Other", matched case-insensitively; the result
		// is otherDamage, possibly null.
		if ("Other Damage".equalsIgnoreCase(streetlightsProblemType)) {
			return otherDamage;
		}
		return streetlightsProblemType;
	}
	
	public String getIssue() {
		return issue;
	}

	public String getNumberOfLights() {
		return numberOfLights;
	}

	public String getOtherDamage() {
		return otherDamage;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @return The value of the selected value. If you want the actual value, call getResolvedStreetlightsProblemType.
	 */
	public String getStreetlightsProblemType() {
		return streetlightsProblemType;
	}

	public String getTimeFrame() {
		return timeFrame;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public void setNumberOfLights(String numberOfLights) {
		this.numberOfLights = numberOfLights;
	}

	public void setOtherDamage(String otherDamage) {
		this.otherDamage = otherDamage;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 
	 * @param streetlightsProblemType The problem type the user selected, e.g., flickering light.
	 */
	public void setStreetlightsProblemType(String streetlightsProblemType) {
		this.streetlightsProblemType = streetlightsProblemType;
	}

	public void setTimeFrame(String timeFrame) {
		this.timeFrame = timeFrame;
	}

	public void setType(String type) {
		this.type = type;
	}

}
