package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Class TreePermitItems.
 */
public class TreePermitItems implements ServiceRequestItems {

    /**
     * The tree permit detail items.
     */
    @Expose
    @SerializedName(value = "La311TreePermits")
    private List<TreePermitDetail> treePermitItems;

    /**
     * Gets the tree permit items.
     *
     * @return the tree permit items
     */
    public List<TreePermitDetail> getTreePermitItems() {
        // Returned by reference under the key "La311TreePermits"; null until set or deserialized.
        return treePermitItems;
    }

    /**
     * Sets the tree permit items.
     *
     * @param treePermitItems the new tree permit items
     */
    public void setTreePermitItems(List<TreePermitDetail> treePermitItems) {
        this.treePermitItems = treePermitItems;
    }

}
