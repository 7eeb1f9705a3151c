package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * Tree location row of a tree emergency and tree type; getId gives the item code that the request
 * stores, isOther marks the row that asks for free text.
 */
public class ItemTreeRecord implements DatabaseModel {
    /**
     * Row id only; getId returns the item code instead.
     */
    private Long recordId;
    private String itemId;
    private String itemValue;
    /**
     * This and itemTreeTypeId name the emergency and tree type this location is listed under.
     */
    private String itemTreeEmergencyId;
    private String itemTreeTypeId;
    private boolean otherRequired;

    public ItemTreeRecord() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int mask) {
        recordId = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        itemTreeEmergencyId = contentValues.getAsString("itemTreeEmergencyId");
        itemTreeTypeId = contentValues.getAsString("itemTreeTypeId");
        Integer flag = contentValues.getAsInteger("otherRequired");
        // Only 1 reads as true; null or any other value gives false.
        otherRequired = flag != null && flag == 1;
    }

    @Override
    public void toContentValues(ContentValues contentValues, int mask) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        contentValues.put("itemTreeEmergencyId", itemTreeEmergencyId);
        contentValues.put("itemTreeTypeId", itemTreeTypeId);
        // Put as a Boolean; the read side takes only the integer 1 as true.
        contentValues.put("otherRequired", otherRequired);
    }

    @Override
    public void setId(Long rowId) {
        recordId = rowId;
    }

    public String getId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    public boolean isOther() {
        return otherRequired;
    }

    /**
     * Read aloud for the row in the location list: its display text.
     */
    public String getContentDescription() {
        return itemValue;
    }

    @Override
    public String toString() {
        return itemValue;
    }
}
