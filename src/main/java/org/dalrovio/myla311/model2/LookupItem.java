/*
 * Loads an id, key and display value from database columns and writes back only the key and value;
 * rcdType is ignored both ways. Both strings have getters, and toString returns the value, null if
 * unset.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class LookupItem implements DatabaseModel {
    private Long id;
    private String itemId;
    private String itemValue;

    public LookupItem() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        // A missing "id" column leaves id null, since getAsLong returns null then.
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
    }

    @Override
    public void setId(Long rowId) {
        id = rowId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    @Override
    public String toString() {
        return itemValue;
    }
}
