/*
 * One vending complaint entry holding VendingType and Type strings beside the inherited
 * ActiveStatus. Only vendingType has a getter, and the setters store values without checks.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IllegalVendingDetails extends BaseServiceDetails {
    
    @Expose
    @SerializedName("Type")
    protected String type;
    
    @Expose
    @SerializedName("VendingType")
    protected String vendingType;
    
	public String getVendingType() {
		return vendingType;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public void setVendingType(String vendingType) {
		this.vendingType = vendingType;
	}
}
