/*
 * Base request plus a graffiti item list that Gson reads and writes under the key in its
 * SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.GraffitiList;

public class GraffitiRequest extends ServiceRequest2 {
	/**
	 * The JSON key and the field name differ, so renaming the field does not change the JSON.
	 */
	@SerializedName("ListOfLa311GraffitiRemoval")
	@Expose
	private GraffitiList graffitiItemList;

	public GraffitiList getGraffitiItemList() {
		return graffitiItemList;
	}

	public void setGraffitiItemList(GraffitiList graffitiItemList) {
		this.graffitiItemList = graffitiItemList;
	}
}
