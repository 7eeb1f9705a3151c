/*
 * Pairs an itemId with a display value read from database columns, and defines identity by itemId
 * alone. equals and hashCode ignore itemValue and the row id, so two objects with itemId "7" but
 * different values count as equal and a HashSet keeps only one. toString yields itemValue.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class EquatableItem implements DatabaseModel, Serializable {

    private String itemId;
    private Long id;
    private String itemValue;

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        // The row id is left out; it comes back only through column "id" or setId.
        contentValues.put("itemId", itemId);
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
        // Exact class comparison, not instanceof, so a subclass instance never equals an
        // EquatableItem.
        if (o == null || EquatableItem.class != o.getClass()) {
            return false;
        }

        final EquatableItem that = (EquatableItem) o;

        return (itemId != null) ? itemId.equals(that.itemId) : that.itemId == null;
    }

    @Override
    public int hashCode() {
        // A null itemId hashes to 0, consistent with equals treating two null ids as equal.
        return (itemId != null) ? itemId.hashCode() : 0;
    }


    @Override
    public String toString() {
        return itemValue;
    }
}
