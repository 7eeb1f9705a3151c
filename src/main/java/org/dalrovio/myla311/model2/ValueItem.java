/*
 * Maps a row id, itemId and itemValue from database columns and writes back only the two strings.
 * Getters expose both, and toString returns itemValue. Equality is by object reference.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ValueItem implements DatabaseModel {
    private Long id;
    private String itemId;
    private String itemValue;

    public ValueItem() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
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
        // Apart from fromContentValues, this is the only way to set id, as toContentValues never
        // writes it.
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
