/*
 * Read-only view of place details in which every JSON key, from Address to Website, maps to a list
 * rather than a single value; Gson fills the lists and callers read them through the getters.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class PlaceDetails {
    @SerializedName(value = "Address")
    @Expose
    private List<String> addresses;

    @SerializedName(value = "Category")
    @Expose
    private List<String> categories;

    /**
     * Only this list is preset to an empty list, so it is non-null when CategoryIds is missing,
     * whereas every other list here is null in that case.
     */
    @SerializedName(value = "CategoryIds")
    @Expose
    private List<Integer> categoryIds = new ArrayList<>();

    @SerializedName(value = "Contact")
    @Expose
    private List<String> contacts;

    @SerializedName(value = "Department")
    @Expose
    private List<String> departments;

    @SerializedName(value = "EmailID")
    @Expose
    private List<String> emailIds;

    /**
     * The key string has to match the JSON exactly as written, EnteranceDetails; any other
     * spelling leaves entranceDetails null.
     */
    @SerializedName(value = "EnteranceDetails")
    @Expose
    private List<String> entranceDetails;

    /**
     * Latitudes and longitudes are kept as strings; a numeric JSON value arrives as its text and
     * must be parsed before use.
     */
    @SerializedName(value = "Latitude")
    @Expose
    private List<String> latitudes;

    @SerializedName(value = "Longitude")
    @Expose
    private List<String> longitudes;

    @SerializedName(value = "Name")
    @Expose
    private List<String> names;

    @SerializedName(value = "OperatingHour")
    @Expose
    private List<String> operatingHours;

    /**
     * Server ids, like category ids, are bound as Integer, so a JSON value that is not a whole
     * number makes Gson fail the whole parse.
     */
    @SerializedName(value = "ServerID")
    @Expose
    private List<Integer> serverIds;

    @SerializedName(value = "SpecialNotes")
    @Expose
    private List<String> specialNotes;

    @SerializedName(value = "Website")
    @Expose
    private List<String> websiteLinks;

    public List<String> getAddresses() {
        return addresses;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public List<String> getDepartments() {
        return departments;
    }

    public List<String> getEmailIds() {
        return emailIds;
    }

    public List<String> getEntranceDetails() {
        return entranceDetails;
    }

    public List<String> getLatitudes() {
        return latitudes;
    }

    public List<String> getLongitudes() {
        return longitudes;
    }

    public List<String> getNames() {
        return names;
    }

    public List<String> getOperatingHours() {
        return operatingHours;
    }

    public List<Integer> getServerIds() {
        return serverIds;
    }

    public List<String> getSpecialNotes() {
        return specialNotes;
    }

    public List<String> getWebsiteLinks() {
        return websiteLinks;
    }
}
