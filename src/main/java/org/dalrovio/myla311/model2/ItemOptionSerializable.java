/*
 * Moves itemId, itemValue and an otherRequired flag between ContentValues and fields for the
 * DatabaseModel interface, and is Serializable, so whole instances can be passed in serialized
 * form. equals and hashCode use only itemId, and isOtherRequired exposes the flag.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class ItemOptionSerializable implements DatabaseModel, Serializable {

    private Long id;

    private String itemId;

    private String itemValue;

    private boolean otherRequired;

    @Override
    public void fromContentValues(ContentValues values, int mode) {
        this.id = values.getAsLong("id");
        this.itemId = values.getAsString("itemId");
        this.itemValue = values.getAsString("itemValue");
        // Unboxing requires the otherRequired entry to exist; 1 maps to true, and 0 or any other
        // number maps to false.
        int requiredValue = values.getAsInteger("otherRequired");
        this.otherRequired = requiredValue == 1 ? true : false;
    }

    @Override
    public void toContentValues(ContentValues values, int mode) {
        values.put("itemId", this.itemId);
        values.put("itemValue", this.itemValue);
        // The flag is written as a boolean, and the id is not written at all.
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
        ItemOptionSerializable that = (ItemOptionSerializable) obj;
        // Example: two instances with itemId "A" but itemValue "x" and "y" are equal, and hashCode
        // gives both the same value.
        return itemId != null ? itemId.equals(that.itemId) : that.itemId == null;
    }

    public boolean isOtherRequired() {
        return otherRequired;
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
