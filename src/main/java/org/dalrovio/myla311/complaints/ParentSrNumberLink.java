package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Class ParentSrNumberLink
 * 
 */
public class ParentSrNumberLink implements Serializable {

	/** Related Parent SR Number for link. */
	@Expose
	@SerializedName(value = "ParentSRNumberForLink")
	private String parentSRNumber;

	/**
	 * @param parentSRNumber
	 *            the parentSRNumber to set
	 */
	public void setParentSRNumber(String parentSRNumber) {
		// This is the only accessor; the number is written out under "ParentSRNumberForLink" but
		// cannot be read back through this class.
		this.parentSRNumber = parentSRNumber;
	}

}
