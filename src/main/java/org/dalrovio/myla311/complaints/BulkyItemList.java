/*
 * Wraps the list of bulky item entries found under the JSON key BulkyItem. The getter and setter
 * hand back and store the same list reference without copying.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BulkyItemList
implements ServiceRequestItems {
    @Expose
    @SerializedName(value="BulkyItem")
    protected ArrayList<BulkyItemDetails> bulkyItems;


    public ArrayList<BulkyItemDetails> getBulkyItems() {
        return this.bulkyItems;
    }

    public void setBulkyItems(ArrayList<BulkyItemDetails> bulkyItems) {
        this.bulkyItems = bulkyItems;
    }
}
