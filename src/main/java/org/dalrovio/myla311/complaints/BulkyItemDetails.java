/*
 * Holds one bulky item entry of a request as strings, each mapped to a JSON key by Gson
 * annotations, on top of the ActiveStatus value from BaseServiceDetails. Most getters return
 * fields as stored, but two derive values: getEffectiveBulkyItemType swaps in the free-text item
 * when the chosen type is Other, and isIllegallyDumped turns the text flag into a boolean. Setters
 * store values unchanged with no checks.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BulkyItemDetails extends BaseServiceDetails {
    /**
     * The count is kept as text and is never parsed to a number here, so any string passes
     * through.
     */
    @Expose
    @SerializedName("BulkyItemCount")
    protected String bulkyItemCount;

    @Expose
    @SerializedName("BulkyItemType")
    protected String bulkyItemType;

    @Expose
    @SerializedName("CollectionLocation")
    protected String collectionLocation;

    @Expose
    @SerializedName("GatedCommunityMultifamilyDwelling")
    protected String gatedCommunityMultifamilyDwelling;

    @Expose
    @SerializedName("IllegalDumpCollectionLoc")
    protected String illegalDumpCollectionLoc;

    @Expose
    @SerializedName("IllegallyDumped")
    protected String illegallyDumped;

    @Expose
    @SerializedName("MobileHomeSpace")
    protected String mobileHomeSpace;

    /**
     * Free-text item name, read by getEffectiveBulkyItemType when the type is Other; it has no
     * getter of its own.
     */
    @Expose
    @SerializedName("OtherBulkyItem")
    protected String otherBulkyItem;

    /**
     * Read by the bulky item details step to apply the item's special rule.
     */
    @Expose
    @SerializedName("SpecialRule")
    protected String specialRule;

    /**
     * Type has a setter but no getter in this class.
     */
    @Expose
    @SerializedName("Type")
    protected String type;


    public String getBulkyItemCount() {
        return this.bulkyItemCount;
    }

    public String getBulkyItemType() {
        return this.bulkyItemType;
    }

    public String getCollectionLocation() {
        return this.collectionLocation;
    }

    /**
     * The Other match ignores case, so other or OTHER also switch to otherBulkyItem, which is null
     * if it was never set. A null bulkyItemType fails the match, and null is returned.
     */
    public String getEffectiveBulkyItemType() {
        if ("Other".equalsIgnoreCase(this.bulkyItemType)) {
            return this.otherBulkyItem;
        }
        return this.bulkyItemType;
    }

    public String getGatedCommunityMultifamilyDwelling() {
        return this.gatedCommunityMultifamilyDwelling;
    }

    public String getIllegalDumpCollectionLoc() {
        return this.illegalDumpCollectionLoc;
    }

    public String getMobileHomeSpace() {
        return this.mobileHomeSpace;
    }

    /**
     * Only the exact uppercase Y counts as true; y, Yes, N and null all give false.
     */
    public boolean isIllegallyDumped() {
        return "Y".equals(this.illegallyDumped);
    }

    public void setBulkyItemCount(String bulkyItemCount) {
        this.bulkyItemCount = bulkyItemCount;
    }

    public void setBulkyItemType(String bulkyItemType) {
        this.bulkyItemType = bulkyItemType;
    }

    public void setCollectionLocation(String collectionLocation) {
        this.collectionLocation = collectionLocation;
    }

    public void setGatedCommunityMultifamilyDwelling(String gatedCommunityMultifamilyDwelling) {
        this.gatedCommunityMultifamilyDwelling = gatedCommunityMultifamilyDwelling;
    }

    public void setIllegalDumpCollectionLoc(String illegalDumpCollectionLoc) {
        this.illegalDumpCollectionLoc = illegalDumpCollectionLoc;
    }

    public void setIllegallyDumped(String illegallyDumped) {
        this.illegallyDumped = illegallyDumped;
    }

    public void setMobileHomeSpace(String mobileHomeSpace) {
        this.mobileHomeSpace = mobileHomeSpace;
    }

    public void setOtherBulkyItem(String otherBulkyItem) {
        this.otherBulkyItem = otherBulkyItem;
    }

    public String getSpecialRule() {
        return specialRule;
    }

    public void setSpecialRule(String specialRule) {
        this.specialRule = specialRule;
    }

    public void setType(String type) {
        this.type = type;
    }
}
