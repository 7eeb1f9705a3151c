/*
 * Holds an item id and display value with a public row id, reading all three from ContentValues
 * and writing back only the two strings.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class SimpleItem3 implements DatabaseModel{

    public Long id;
    private String itemId, itemValue;

    @Override
    public void fromContentValues(ContentValues contentValues, int version) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int version) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    /**
     * Returns the display value, or null if it was never loaded.
     */
    public String toString(){
        return itemValue;
    }
}
