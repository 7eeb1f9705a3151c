/*
 * Represents one service request type row: it reads a group id, a Department and a
 * ServiceRequestType from ContentValues, converting both enums from their stored names, and writes
 * them back as text. Equality and hashing rest on the request type alone, so two objects with the
 * same type but different ids or names are equal, and the class is Serializable.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import org.dalrovio.myla311.servicerequest.Department;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;

import java.io.Serializable;

public class ServiceRequest2 implements DatabaseModel, Serializable {

	private Department department;
	private Long groupId;
	private Long id;
	private ServiceRequestType serviceRequestId;
	private String serviceRequestName;

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		id = values.getAsLong("id");
		groupId = values.getAsLong("groupId");
		// valueOf needs the stored text to match a constant name exactly; missing or unknown text
		// throws.
		department = Department.valueOf(values.getAsString("department"));
		serviceRequestId = ServiceRequestType.valueOf(values.getAsString("serviceRequestId"));
		serviceRequestName = values.getAsString("serviceRequestName");
	}

	public Department getDepartment() {
		return department;
	}

	public ServiceRequestType getServiceRequestId() {
		return serviceRequestId;
	}

	// The request type this row stands for; callers of the request flow read it under this name.
	public ServiceRequestType getType() {
		return serviceRequestId;
	}

	public String getServiceRequestName() {
		return serviceRequestName;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {
		values.put("groupId", groupId);
		// department and serviceRequestId must be set before this call, since calling toString on
		// null throws NullPointerException.
		values.put("department", department.toString());
		values.put("serviceRequestId", serviceRequestId.toString());
		values.put("serviceRequestName", serviceRequestName);
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || ServiceRequest2.class != object.getClass()) {
			return false;
		}
		ServiceRequest2 serviceRequest = (ServiceRequest2) object;
		// Enum constants are single instances, so comparing with != is enough to test type
		// equality.
		if (serviceRequestId != serviceRequest.serviceRequestId) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return serviceRequestId != null ? serviceRequestId.hashCode() : 0;
	}

	@Override
	public String toString() {
		return serviceRequestName;
	}

}
