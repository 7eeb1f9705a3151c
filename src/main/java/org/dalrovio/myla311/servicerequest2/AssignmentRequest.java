/*
 * Extends the base request with one assignee string that is transient, so Gson skips it by default
 * and Java serialization leaves it out.
 */
package org.dalrovio.myla311.servicerequest2;

public class AssignmentRequest extends ServiceRequest2 {

	private transient String assignToValue;

	public String getAssignToValue() {
		return assignToValue;
	}

	public void setAssignToValue(String assignToValue) {
		this.assignToValue = assignToValue;
	}

}
