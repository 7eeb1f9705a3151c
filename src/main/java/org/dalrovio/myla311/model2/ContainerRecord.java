/*
 * Holds one container type row for a color and converts it to and from table columns of the same
 * names. The row id is read but never written back, and color is stored with the row but has no
 * getter.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * New container type row of a commercial container request, listed under its color.
 */
public class ContainerRecord implements DatabaseModel {
    private Long id;
    private String itemId;
    private String itemValue;
    private String color;

    public ContainerRecord() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int mask) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        color = contentValues.getAsString("color");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int mask) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        contentValues.put("color", color);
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
        // Returns the display text, so a widget that renders items with toString shows the type's
        // name rather than its code.
        return itemValue;
    }
}
