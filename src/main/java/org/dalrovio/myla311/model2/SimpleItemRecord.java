/*
 * Holds one row of a code and its display text, reading the row id but writing back only itemId
 * and itemValue.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * Vehicle type row: a code and its display text.
 */
public class SimpleItemRecord implements DatabaseModel {
    private Long id;
    private String itemId;
    private String itemValue;

    public SimpleItemRecord() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int mask) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int mask) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
    }

    @Override
    public void setId(Long rowId) {
        id = rowId;
    }

    /**
     * The code of the row; null if the row had no itemId column.
     */
    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    @Override
    public String toString() {
        // Display text, so a list that renders items through toString shows the name and not the
        // code.
        return itemValue;
    }
}
