/*
 * Serializable wrapper around one LadwpAccount, set once in the constructor and exposed only
 * through a getter.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.model3.LadwpAccount;

import java.io.Serializable;

public class LadwpAccountHolder implements Serializable {
    /**
     * Serializing the holder succeeds only if this value is null or is itself serializable.
     */
    private LadwpAccount ladwpAccountInfo;

    /**
     * Constructor
     * @param ladwpAccountInfo  the LADWP result object
     */
    public LadwpAccountHolder(LadwpAccount ladwpAccountInfo) {
        this.ladwpAccountInfo = ladwpAccountInfo;
    }

    public LadwpAccount getLadwpAccountInfo() {
        return ladwpAccountInfo;
    }
}
