/*
 * Holds a location and a type as strings under the JSON keys Location and Type. Only location has
 * a getter, and the empty constructor leaves both fields null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationTypeItem extends BaseServiceDetails {

	@Expose
	@SerializedName("Location")
	protected String location;
	@Expose
	@SerializedName("Type")
	protected String type;
	
	
	public LocationTypeItem() {
		
	}


	public String getLocation() {
		return location;
	}


	public void setLocation(String location) {
		this.location = location;
	}

	public void setType(String type) {
		this.type = type;
	}

}
