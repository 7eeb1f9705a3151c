/*
 * Holds a location and a type as strings under the JSON keys Location and Type. The empty
 * constructor leaves both null, and only location has a getter.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TablesChairsObstructingItem extends BaseServiceDetails {
	
	@Expose
	@SerializedName("Location")
	protected String location;
	@Expose
	@SerializedName("Type")
	protected String type;
	

	public TablesChairsObstructingItem() {
		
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
