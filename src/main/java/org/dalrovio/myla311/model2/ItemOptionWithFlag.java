/*
 * Moves itemId, itemValue and an otherRequired flag between ContentValues and fields for the
 * DatabaseModel interface. Equality and hashing rest on itemId alone, so instances with the same
 * itemId are interchangeable as set members or map keys.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ItemOptionWithFlag implements DatabaseModel {

    private Long id;

    private String itemId;

    private String itemValue;

    private boolean otherRequired;

    @Override
    public void fromContentValues(ContentValues values, int mode) {
        this.id = values.getAsLong("id");
        this.itemId = values.getAsString("itemId");
        this.itemValue = values.getAsString("itemValue");
        // An otherRequired entry must be present, since the Integer is unboxed to int; only 1
        // yields true.
        int requiredValue = values.getAsInteger("otherRequired");
        this.otherRequired = requiredValue == 1 ? true : false;
    }

    @Override
    public void toContentValues(ContentValues values, int mode) {
        values.put("itemId", this.itemId);
        values.put("itemValue", this.itemValue);
        // The id is not written here, so it enters only through fromContentValues or setId.
        values.put("otherRequired", this.otherRequired);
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

    @Override

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ItemOptionWithFlag that = (ItemOptionWithFlag) obj;
        // A null itemId equals only another null itemId, and hashCode gives 0 in that case.
        return itemId != null ? itemId.equals(that.itemId) : that.itemId == null;
    }

    @Override
    public int hashCode() {
        return itemId != null ? itemId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return itemValue;
    }
}
