/*
 * Wraps the park graffiti and trash entries under the JSON key La311ParkGraffitiTrash. The getter
 * returns the stored list itself, the setter replaces it, and the field is null until set.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkGraffitiTrashList
implements ServiceRequestItems {
    @Expose
    @SerializedName(value="La311ParkGraffitiTrash")
    protected List<ParkGraffitiTrashDetails> parkGraffitiTrashItems;

	public List<ParkGraffitiTrashDetails> getParkGraffitiTrashItems() {
		return parkGraffitiTrashItems;
	}

	public void setParkGraffitiTrashItems(List<ParkGraffitiTrashDetails> parkGraffitiTrashItems) {
		this.parkGraffitiTrashItems = parkGraffitiTrashItems;
	}

}
