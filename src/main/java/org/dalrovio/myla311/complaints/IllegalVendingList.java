/*
 * Wraps the illegal vending entries kept under the JSON key La311NonCompliantVending, which
 * differs from the class name. The accessors return and store the list reference directly.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IllegalVendingList 
implements ServiceRequestItems {
    @Expose
    @SerializedName("La311NonCompliantVending")
    protected List<IllegalVendingDetails> illegalVendingItems;

	public List<IllegalVendingDetails> getIllegalVendingItems() {
		return illegalVendingItems;
	}

	public void setIllegalVendingItems(List<IllegalVendingDetails> illegalVendingItems) {
		this.illegalVendingItems = illegalVendingItems;
	}
	
}
