/*
 * Holds one tree type row and converts it to and from table columns. Its row id lives in recordId,
 * separate from the getId method, and itemTreeEmergencyId is stored with the row but has no
 * getter.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * Tree type row of a tree emergency; getId gives the item code that the request stores.
 */
public class ItemTreeEmergencyRecord implements DatabaseModel {
    private Long recordId;
    private String itemId;
    private String itemValue;
    private String itemTreeEmergencyId;

    public ItemTreeEmergencyRecord() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int mask) {
        recordId = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        itemTreeEmergencyId = contentValues.getAsString("itemTreeEmergencyId");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int mask) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        contentValues.put("itemTreeEmergencyId", itemTreeEmergencyId);
    }

    @Override
    public void setId(Long rowId) {
        recordId = rowId;
    }

    /**
     * Not the database row id: recordId holds that and has no getter.
     */
    public String getId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    @Override
    public String toString() {
        // Display text, for widgets that show items through toString.
        return itemValue;
    }
}
