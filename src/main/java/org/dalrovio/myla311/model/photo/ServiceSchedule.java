/*
 * Serializable schedule for an address. It holds the address and premise type, candidate schedule
 * dates and the chosen service date. The weekday name is worked out from the date each time the
 * date is set.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.utils.DateFormatter;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class ServiceSchedule implements Serializable {

    private String addressType;
    private String premiseType;
    private List<String> scheduleDates;
    private String serviceDate;
    private String serviceDay;

    /**
     * Reads the date as MM/dd/yyyy and writes it as the full US-English weekday name, such as
     * "Monday"; the empty string is passed as the fallback value.
     */
    private void updateServiceDay(String serviceDate) {
        DateFormatter formatter = new DateFormatter("MM/dd/yyyy", "EEEE", Locale.US);
        serviceDay = formatter.reformatOrDefault(serviceDate, "");
    }

    public String getAddressType() {
        return addressType;
    }

    public String getPremiseType() {
        return premiseType;
    }

    public List<String> getScheduleDates() {
        return scheduleDates;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceDay() {
        return serviceDay;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setPremiseType(String premiseType) {
        this.premiseType = premiseType;
    }

    public void setScheduleDates(List<String> scheduleDates) {
        this.scheduleDates = scheduleDates;
    }

    /**
     * This setter is the only place serviceDay is computed, so setting the date here keeps the two
     * in step.
     */
    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
        updateServiceDay(serviceDate);
    }

}
