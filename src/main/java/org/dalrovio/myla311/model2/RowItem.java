/*
 * Holds a key and value loaded from database columns, with the row id kept in a public field so
 * callers can read it without a getter; setId and fromContentValues both set it. It is
 * Serializable, and is compared by reference since equals is not overridden.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class RowItem implements DatabaseModel, Serializable {

    private String itemId;
    public Long rowId;
    private String itemValue;

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        rowId = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        // rowId is not written, so saving never sets the id column.
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
    }

    @Override
    public void setId(Long rowId) {
        this.rowId = rowId;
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
