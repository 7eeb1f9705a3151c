/*
 * Holds an itemId and itemValue copied from and to database columns, plus a row id that is read on
 * load and set by setId but never saved. Both strings have getters and toString returns the value;
 * equality is by reference.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class SimpleItem implements DatabaseModel {
    private String itemId;
    private Long id;
    private String itemValue;

    public SimpleItem() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        // rcdType plays no part; each field becomes null when its column is absent.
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
