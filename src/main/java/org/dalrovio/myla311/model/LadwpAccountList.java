/*
 * Top-level response holding the account list under listOfLa311LADWPDetails; because the list
 * starts empty, a response without that key yields an empty list rather than null.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LadwpAccountList implements Serializable {
    @SerializedName("listOfLa311LADWPDetails")
    @Expose
    private List<LadwpAccount> ladwpAccounts = new ArrayList<>();

    public List<LadwpAccount> getLadwpAccounts() {
        return ladwpAccounts;
    }
}
