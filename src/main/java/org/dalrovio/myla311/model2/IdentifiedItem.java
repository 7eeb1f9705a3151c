/*
 * Maps an itemId/itemValue row to and from ContentValues and exposes its row key as the public
 * recordId field. recordId is filled from the "id" column on load or by setId, and toContentValues
 * leaves it out.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class IdentifiedItem implements DatabaseModel{
    public Long recordId;
    private String itemId;
    private String itemValue;

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        recordId = contentValues.getAsLong("id");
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
        this.recordId = recordId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    /**
     * @return itemValue
     */
    @Override
    public String toString() {
        // Null if the row had no itemValue.
        return itemValue;
    }
}
