/*
 * Base class for the detail records that holds the ActiveStatus JSON value. There is no setter, so
 * Gson fills the field by reflection, and subclasses inherit Serializable.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseServiceDetails
implements Serializable {

    @Expose
    @SerializedName("ActiveStatus")
    private String activeStatus;
    
	public String getActiveStatus() {
		return activeStatus;
	}   

}
