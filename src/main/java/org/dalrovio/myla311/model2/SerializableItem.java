/*
 * A serializable id/value pair loaded from and written to database columns, whose equals and
 * hashCode depend only on itemId, so the row id and value do not affect equality. toString returns
 * the value.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class SerializableItem implements DatabaseModel, Serializable {
    private String itemId;
    private Long id;
    private String itemValue;

    public SerializableItem() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        contentValues.put("itemId", itemId);
        // The row id is not put; it arrives only through column "id" or setId.
        contentValues.put("itemValue", itemValue);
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
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SerializableItem.class != o.getClass()) {
            return false;
        }

        final SerializableItem that = (SerializableItem) o;

        return (itemId != null) ? itemId.equals(that.itemId) : that.itemId == null;
    }

    @Override
    public int hashCode() {
        // 0 for a null itemId, matching equals, so equal objects always share a hash.
        return (itemId != null) ? itemId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return itemValue;
    }
}
