/*
 * Base request carrying a park graffiti and trash item list that Gson maps to the JSON key in its
 * SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ParkGraffitiTrashList;

public class ParkGraffitiTrashRequest extends ServiceRequest2 {
	/**
	 * Null when the key is missing; the getter hands out this same object, so edits through it
	 * change the request.
	 */
	@SerializedName("ListOfLa311ParkGraffitiTrash")
	@Expose
	private ParkGraffitiTrashList parkGraffitiTrashItemList;

	public ParkGraffitiTrashList getParkGraffitiTrashItemList() {
		return parkGraffitiTrashItemList;
	}

	public void setParkGraffitiTrashItemList(ParkGraffitiTrashList parkGraffitiTrashItemList) {
		this.parkGraffitiTrashItemList = parkGraffitiTrashItemList;
	}
}
