/*
 * Pairs an account number with the LaAddress list it serves, both bound from JSON, and defines
 * equality, hashing and toString so that accounts compare by content and display as their number.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model object that contains the LADWP account number along with list of addresses currently being served by the account.
 */

public class LadwpAccount implements Serializable {
    @SerializedName("ladwpAccountNo")
    @Expose
    private String ladwpAccountNo;

    /**
     * Starts as an empty list, so when the JSON omits this key the getter yields an empty list
     * instead of null; the getter and setter hand over the list itself, not a copy.
     */
    @SerializedName(value = "listOfla311Address")
    @Expose
    private List<LaAddress> ladwpAddresses = new ArrayList<>();

    public String getLadwpAccountNo() {
        return ladwpAccountNo;
    }

    /**
     * Returns the list of all the addresses being served by the account.
     */
    public List<LaAddress> getLadwpAddresses() {
        return ladwpAddresses;
    }

    public void setLadwpAddresses(List<LaAddress> ladwpAddresses) {
        this.ladwpAddresses = ladwpAddresses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || LadwpAccount.class != o.getClass()) {
            return false;
        }

        LadwpAccount ladwpAccount = (LadwpAccount) o;

        // Two accounts are equal only when their numbers match and their address lists hold equal
        // LaAddress entries in the same order, because List equality depends on order.
        if (ladwpAccountNo != null ? !ladwpAccountNo.equals(ladwpAccount.ladwpAccountNo) : ladwpAccount.ladwpAccountNo != null) {
            return false;
        }
        return ladwpAddresses != null ? ladwpAddresses.equals(ladwpAccount.ladwpAddresses) : ladwpAccount.ladwpAddresses == null;
    }

    @Override
    public int hashCode() {
        int result = ladwpAccountNo != null ? ladwpAccountNo.hashCode() : 0;
        result = 31 * result + (ladwpAddresses != null ? ladwpAddresses.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Returns the bare account number, which is null if the JSON lacked it.
        return this.ladwpAccountNo;
    }
}
