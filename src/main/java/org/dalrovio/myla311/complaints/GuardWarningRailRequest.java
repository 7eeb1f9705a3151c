package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single <em>Guard Warning Rail Request</em> instance.
 */
public class GuardWarningRailRequest extends BaseServiceDetails {

	/**
	 * The <code>RequestType</code> of the <em>Guard Warning Rail Request</em>.
	 */
	@Expose
	@SerializedName("RequestType")
	protected String requestType;

	/**
	 * The <code>Type</code> of the <em>Guard Warning Rail Request</em>.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;
	
	/**
	 * The <code>RequestType</code> of the <em>Guard Warning Rail Request</em>.
	 *
	 * @return {@link #requestType}
	 */
	public String getRequestType() {
		// Raw request type string. It may be null.
		return requestType;
	}

	/**
	 * The <code>RequestType</code> of the <em>Guard Warning Rail Request</em>.
	 *
	 * @param requestType the {@link #requestType} to set
	 */
	public void setRequestType(String requestType) {
		// Stored as given and serialized under "RequestType".
		this.requestType = requestType;
	}

	/**
	 * The <code>Type</code> of the <em>Guard Warning Rail Request</em>.
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		// No getter exists, so the value only leaves this object through serialization.
		this.type = type;
	}
}
