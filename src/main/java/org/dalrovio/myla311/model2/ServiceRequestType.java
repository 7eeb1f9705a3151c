/*
 * Maps a service request type (department, id string and display name) to and from ContentValues,
 * with setters for building one in code before it is stored. The department round-trips as text:
 * toContentValues writes department.toString() and fromContentValues turns it back with
 * Department.valueOf, so the two must give matching names. toString returns the name.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;
import org.dalrovio.myla311.servicerequest.Department;

/**
 * Model class for SR type values.
 */
public class ServiceRequestType implements DatabaseModel {

    // Unique primary key for type.
    private Long id;
    private Department department;
    private String serviceRequestId;
    private String serviceRequestName;


    public ServiceRequestType() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        // Department.valueOf receives whatever text the column holds, including null when the
        // column is missing.
        department = Department.valueOf(contentValues.getAsString("department"));
        serviceRequestId = contentValues.getAsString("serviceRequestId");
        serviceRequestName = contentValues.getAsString("serviceRequestName");
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        // Throws NullPointerException if department has not been set, because toString is called
        // on it.
        values.put("department", department.toString());
        values.put("serviceRequestId", serviceRequestId);
        values.put("serviceRequestName", serviceRequestName);
    }

    @Override
    public void setId(Long recordId) {
        this.id = recordId;
    }

    public Department getDepartment() {
        return department;
    }

    public String getServiceRequestId() {
        return serviceRequestId;
    }

    public String getServiceRequestName() {
        return serviceRequestName;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setServiceRequestId(String serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    public void setServiceRequestName(String serviceRequestName) {
        this.serviceRequestName = serviceRequestName;
    }

    /**
     * @return The service request name
     */
    @Override
    public String toString() {
        return serviceRequestName;
    }
}
