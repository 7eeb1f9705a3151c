/*
 * Stores an itemId and display value from the database, plus the row id from column "id" or setId.
 * toString returns the value and getItemId the key. Equality is object identity, since equals is
 * not overridden.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class KeyItem implements DatabaseModel {
    private String itemId;
    private Long id;
    private String itemValue;

    public KeyItem() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        // Only the two strings are written, so the row id is never part of what is saved.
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

    @Override
    public String toString() {
        return itemValue;
    }
}
