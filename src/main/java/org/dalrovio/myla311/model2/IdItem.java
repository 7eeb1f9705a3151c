/*
 * Holds a row id, itemId and itemValue read from columns "id", "itemId" and "itemValue", exposing
 * only itemValue, through toString. Without equals or hashCode overrides, two instances are equal
 * only when they are the same object.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class IdItem implements DatabaseModel {
    private Long id;
    private String itemId;
    private String itemValue;

    public IdItem() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        // Row id omitted; it reaches the object only through column "id" or setId.
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
    }

    @Override
    public void setId(Long rowId) {
        id = rowId;
    }

    @Override
    public String toString() {
        // Null when itemValue was never loaded.
        return itemValue;
    }
}
