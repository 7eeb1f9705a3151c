/*
 * Serializable bag of ten lookup results for one request location, including the address,
 * validation response, franchise, GIS layers, account, park, receptacle, streetlight and unit
 * number data. BaseServiceRequestFlow passes it to isMatch, renderField, bindField and measure,
 * whose helpers read whichever fields they need. There is no logic beyond getters and setters.
 */
package org.dalrovio.myla311.model.photo;

import java.io.Serializable;

import org.dalrovio.myla311.model.AddressInfo;
import org.dalrovio.myla311.model.CallNumbers;
import org.dalrovio.myla311.model.HaulerFranchise;
import org.dalrovio.myla311.model.ServiceRequestLocation;
import org.dalrovio.myla311.model3.LadwpAccount;
import org.dalrovio.myla311.model3.ParkLocation;
import org.dalrovio.myla311.model3.Receptacle;
import org.dalrovio.myla311.model3.Streetlight;
import org.dalrovio.myla311.complaints.AddressCollection;

/**
 * Every field starts null and stays null until its setter runs, so readers must cope with a partly
 * filled instance. Setters keep references as given, so later changes to a shared object show up
 * here. Serialization succeeds only if each non-null field holds a Serializable object, or
 * NotSerializableException is thrown.
 */
public class RequestData implements Serializable {
    private ServiceRequestLocation addressValidationResponseData;
    private HaulerFranchise        franchiseData;
    private AddressCollection      gisLayerList;
    private LadwpAccount           ladwpAccountInfo;
    private AddressInfo            location;
    private ParkLocation           parkInfo;
    private Receptacle             receptacleInfo;
    private CallNumbers            sncData;
    private Streetlight            streetlightInfo;
    /**
     * Stored as plain text with no trimming or format check; BaseServiceRequestFlow.setValue
     * writes unit numbers to the service request, not here.
     */
    private String                 unitNumber;

    public ServiceRequestLocation getAddressValidationResponseData() {
        return addressValidationResponseData;
    }

    public HaulerFranchise getFranchiseData() {
        return franchiseData;
    }

    public AddressCollection getGisLayerList() {
        return gisLayerList;
    }

    public LadwpAccount getLadwpAccountInfo() {
        return ladwpAccountInfo;
    }

    public AddressInfo getLocation() {
        return location;
    }

    public ParkLocation getParkInfo() {
        return parkInfo;
    }

    public Receptacle getReceptacleInfo() {
        return receptacleInfo;
    }

    public CallNumbers getSncData() {
        return sncData;
    }

    public Streetlight getStreetlightInfo() {
        return streetlightInfo;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setAddressValidationResponseData(final ServiceRequestLocation addressValidationResponseData) {
        this.addressValidationResponseData = addressValidationResponseData;
    }

    public void setFranchiseData(final HaulerFranchise franchiseData) {
        this.franchiseData = franchiseData;
    }

    public void setGisLayerList(final AddressCollection gisLayerList) {
        this.gisLayerList = gisLayerList;
    }

    public void setLadwpAccountInfo(final LadwpAccount ladwpAccountInfo) {
        this.ladwpAccountInfo = ladwpAccountInfo;
    }

    public void setLocation(final AddressInfo location) {
        this.location = location;
    }

    public void setParkInfo(final ParkLocation parkInfo) {
        this.parkInfo = parkInfo;
    }

    public void setReceptacleInfo(final Receptacle receptacleInfo) {
        this.receptacleInfo = receptacleInfo;
    }

    public void setSncData(final CallNumbers sncData) {
        this.sncData = sncData;
    }

    public void setStreetlightInfo(final Streetlight streetlightInfo) {
        this.streetlightInfo = streetlightInfo;
    }

    public void setUnitNumber(final String unitNumber) {
        this.unitNumber = unitNumber;
    }
}
