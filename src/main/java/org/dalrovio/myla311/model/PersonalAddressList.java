/*
 * Wraps a list of Address records under the JSON key PersonalAddress; the list starts empty, so a
 * missing key gives an empty list, while the setter replaces the list with whatever reference it
 * is given.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.dalrovio.myla311.model2.Address;

public class PersonalAddressList implements Serializable {
    @SerializedName("PersonalAddress")
    @Expose
    private List<Address> personalAddressList = new ArrayList<>();

    public List<Address> getPersonalAddressList() {
        return personalAddressList;
    }

    public void setPersonalAddressList(List<Address> personalAddressList) {
        this.personalAddressList = personalAddressList;
    }
}
