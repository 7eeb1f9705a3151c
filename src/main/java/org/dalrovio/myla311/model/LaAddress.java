/*
 * Value object for an address, city, premise id, state and ZIP code read from JSON, with equality
 * and hashing over all five fields so that lists and hash sets of addresses compare by content;
 * LadwpAccount's equality relies on this.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LaAddress implements Serializable {
    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("premiseId")
    @Expose
    private String premiseId;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("zipCode")
    @Expose
    private String zipCode;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPremiseId() {
        return premiseId;
    }

    public String getZipCode() {
        return zipCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing exact classes instead of using instanceof means a subclass instance is never
        // equal to a plain LaAddress, which keeps equals symmetric.
        if (o == null || LaAddress.class != o.getClass()) {
            return false;
        }

        LaAddress laAddress = (LaAddress) o;

        // Each check treats two nulls as equal and a null against a value as different, and the
        // first mismatch returns false.
        if (address != null ? !address.equals(laAddress.address) : laAddress.address != null) {
            return false;
        }
        if (city != null ? !city.equals(laAddress.city) : laAddress.city != null) {
            return false;
        }
        if (premiseId != null ? !premiseId.equals(laAddress.premiseId) : laAddress.premiseId != null) {
            return false;
        }
        if (state != null ? !state.equals(laAddress.state) : laAddress.state != null) {
            return false;
        }
        return zipCode != null ? zipCode.equals(laAddress.zipCode) : laAddress.zipCode == null;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals with the multiplier 31, so equal objects hash alike;
        // with address "A" (hash 65) and all else null, the steps give 65, 2015, 62465, 1936415
        // and 60028865, and larger values wrap silently in int arithmetic.
        int result = address != null ? address.hashCode() : 0;
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (premiseId != null ? premiseId.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
        return result;
    }
}
