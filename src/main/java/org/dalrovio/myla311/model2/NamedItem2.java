/*
 * Maps an itemId/itemValue row to and from ContentValues and exposes its key in the public
 * recordId field, which is set from the "id" column on load or by setId. toContentValues writes
 * only the two text columns, so the key is never part of the stored values.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class NamedItem2 implements DatabaseModel {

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
     * @return Item value
     */
    @Override
    public String toString() {
        return itemValue;
    }
}
