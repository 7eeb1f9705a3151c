/*
 * Maps an itemId/itemValue row to and from ContentValues and returns itemValue from toString. The
 * key is read from the "id" column or set through setId, and toContentValues writes only the two
 * text fields, so the key never appears in the written values.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ValueItem2 implements DatabaseModel {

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

    public String getItemId() {
        return this.itemId;
    }

    public String getItemValue() {
        return this.itemValue;
    }

    @Override
    public String toString() {
        return this.itemValue;
    }
}
