/*
 * Holds one container size row for a color and container type and converts it to and from table
 * columns. toContentValues writes the item code, its display text and colorType but not the row
 * id. colorType has no getter and is kept only for the row.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * New container size row, listed under a color and container type ("<color> <type>").
 */
public class ContainerColorTypeRecord implements DatabaseModel {
    private Long id;
    private String itemId;
    private String itemValue;
    private String colorType;

    public ContainerColorTypeRecord() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int mask) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        colorType = contentValues.getAsString("colorType");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int mask) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        contentValues.put("colorType", colorType);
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
        // The display text stands for the row wherever it is shown through toString, so a null
        // itemValue returns null.
        return itemValue;
    }
}
