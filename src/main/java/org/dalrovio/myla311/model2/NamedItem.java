/*
 * Holds a key and display value, plus a row id, mapped to database columns "itemId", "itemValue"
 * and "id". The row id is read on load and set through setId but never written by toContentValues.
 * Equality falls back to object identity.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class NamedItem implements DatabaseModel {
    private String itemId;
    private Long id;
    private String itemValue;

    public NamedItem() {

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
        this.id = rowId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    @Override
    public String toString() {
        // Returns the display value, which may be null.
        return itemValue;
    }
}
