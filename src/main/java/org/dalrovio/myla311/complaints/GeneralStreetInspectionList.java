/*
 * Wraps the street inspection entries found under the JSON key La311GeneralStreetInspection, each
 * parsed as StreetInspectionDetails. The list field is null until a setter or deserializer fills
 * it, and the accessors share the same list reference.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralStreetInspectionList 
implements ServiceRequestItems {
    @Expose
    @SerializedName("La311GeneralStreetInspection")
    protected List<StreetInspectionDetails> generalStreetInspectionItems;

	public List<StreetInspectionDetails> getGeneralStreetInspectionItems() {
		return generalStreetInspectionItems;
	}

	public void setGeneralStreetInspectionItems(List<StreetInspectionDetails> generalStreetInspectionItems) {
		this.generalStreetInspectionItems = generalStreetInspectionItems;
	}
	
    
}
