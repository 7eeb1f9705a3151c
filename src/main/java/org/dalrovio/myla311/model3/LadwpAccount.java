/*
 * Holds an account number together with its address. Both are set once in the constructor, and
 * with no setters neither field can be reassigned after construction.
 */
package org.dalrovio.myla311.model3;

import java.io.Serializable;

import org.dalrovio.myla311.model.LaAddress;

public class LadwpAccount implements Serializable {
    private String ladwpAccountNo;
    private LaAddress ladwpAddress;

    public LadwpAccount(String ladwpAccountNo, LaAddress ladwpAddress) {
        this.ladwpAccountNo = ladwpAccountNo;
        this.ladwpAddress = ladwpAddress;
    }

    public String getLadwpAccountNo() {
        return ladwpAccountNo;
    }

    public LaAddress getLadwpAddress() {
        return ladwpAddress;
    }
}
