package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The Class SrPhotoIdList.
 */
public class SrPhotoIdList implements Serializable {
	
	/** The SR photo ids. */
	@Expose
	@SerializedName(value = "La311SrPhotoId")
	private ArrayList<SrPhotoDetail> srPhotoIds = new ArrayList<SrPhotoDetail>(3);

	/**
	 * Gets the sr photo ids.
	 *
	 * @return the sr photo ids
	 */
	public ArrayList<SrPhotoDetail> getSrPhotoIds() {
		// The live list is returned, so callers add photos by mutating it; it is never null, and
		// the initial capacity of 3 only presizes it.
		return srPhotoIds;
	}

}
