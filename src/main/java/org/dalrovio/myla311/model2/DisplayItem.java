/*
 * Maps a display row of itemId and itemValue to and from ContentValues and shows itemValue through
 * toString. Its key is read from "id" on load or given by setId, since toContentValues leaves it
 * out.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class DisplayItem implements DatabaseModel {

    private Long id;
    private String itemId;
    private String itemValue;

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("itemId", itemId);
        values.put("itemValue", itemValue);
    }


    @Override
    public void setId(Long recordId) {
        this.id = recordId;
    }

    public String getItemValue() {
        return itemValue;
    }

    @Override
    public String toString() {
        // Returns null when the row had no itemValue.
        return itemValue;
    }
}
