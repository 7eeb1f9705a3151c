/*
 * Holds a location row (name, category, address, coordinates, contact and hours text, department
 * and several integer ids) and maps it to and from ContentValues column by column. All fields are
 * public and also have getters. fromContentValues reads the key from "id", while toContentValues
 * writes every other persisted field but not the key or distance, so a new row's key arrives
 * through setId and distance must be set again with setDistance after each load.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import org.dalrovio.myla311.utils.TextFormatter;

import java.io.Serializable;

/**
 * Model for a location.
 */
public class ParkLocation implements DatabaseModel, Serializable {

    /**
     * Public, so callers can read the key directly; it holds the same value setId assigns or the
     * "id" column gave on load.
     */
    public Long recordId;
    public Integer serverId;
    public String name;
    public String category;
    public Integer categoryId;
    public String address;
    public Double latitude;
    public Double longitude;
    public String phoneNumber;
    public String websiteLink;
    public String entranceInfo;
    public String specialNote;
    public String operationHours;
    public String email;
    public Integer locationId;
    public String department;
    public Integer parkId;

    // Not written to the content values.
    public Double distance;


    /**
     * Sets the distance of the location.
     *
     * @param distance Distance to assign
     */
    public void setDistance(Double distance) {
        this.distance = distance;
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        recordId = contentValues.getAsLong("id");
        // Integer and Double fields are boxed: getAsInteger and getAsDouble return null for a
        // missing or unconvertible column, so serverId, categoryId, locationId, parkId and the
        // coordinates can all be null and must be checked before unboxing.
        serverId = contentValues.getAsInteger("serverId");
        name = contentValues.getAsString("name");
        category = contentValues.getAsString("category");
        categoryId = contentValues.getAsInteger("categoryId");
        address = contentValues.getAsString("address");
        latitude = contentValues.getAsDouble("latitude");
        longitude = contentValues.getAsDouble("longitude");
        phoneNumber = contentValues.getAsString("phoneNumber");
        websiteLink = contentValues.getAsString("websiteLink");
        entranceInfo = contentValues.getAsString("entranceInfo");
        specialNote = contentValues.getAsString("specialNote");
        operationHours = contentValues.getAsString("operationHours");
        email = contentValues.getAsString("email");
        locationId = contentValues.getAsInteger("locationId");
        department = contentValues.getAsString("department");
        parkId = contentValues.getAsInteger("parkId");
    }

    @Override
    public void toContentValues(ContentValues values, int database) {

        // Column names here must match those read in fromContentValues; a key renamed on one side
        // leaves the field null after a round trip.
        values.put("serverId", serverId);
        values.put("name", name);
        values.put("category", category);
        values.put("categoryId", categoryId);
        values.put("address", address);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("phoneNumber", phoneNumber);
        values.put("websiteLink", websiteLink);
        values.put("entranceInfo", entranceInfo);
        values.put("specialNote", specialNote);
        values.put("operationHours", operationHours);
        values.put("email", email);
        values.put("locationId", locationId);
        values.put("department", department);
        values.put("parkId", parkId);
    }

    @Override
    public void setId(Long recordId) {
        this.recordId = recordId;
    }




    public String getAddress() {
        return address;
    }




    public String getCategory() {
        return category;
    }




    public String getDepartment() {
        return department;
    }

    /**
     * Null until setDistance is called, since no load path fills it.
     */
    public Double getDistance() {
        return distance;
    }




    public String getEmail() {
        return email;
    }




    public String getEntranceInfo() {
        return entranceInfo;
    }




    /**
     * Converts the name to a Spanned with TextFormatter.toSpanned and returns its toString, which
     * gives the characters without span styling.
     */
    public String getFormattedName() {
        // If name is null, whether this fails depends on TextFormatter.toSpanned. The toString call
        // throws if toSpanned returns null.
        return TextFormatter.toSpanned(name).toString();
    }

    public Double getLatitude() {
        return latitude;
    }




    public Integer getLocationId() {
        return locationId;
    }




    public Double getLongitude() {
        return longitude;
    }




    public String getName() {
        return name;
    }




    public String getOperationHours() {
        return operationHours;
    }




    public Integer getParkId() {
        return parkId;
    }




    public String getPhoneNumber() {
        return phoneNumber;
    }




    public Integer getServerId() {
        return serverId;
    }




    public String getSpecialNote() {
        return specialNote;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }
}
