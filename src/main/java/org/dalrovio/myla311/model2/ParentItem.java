/*
 * Holds a key, display value, otherRequired flag and a parentItemId string, all loaded from and
 * saved to database columns. Besides the ContentValues round trip, the setters let code build an
 * item directly, and Serializable lets it pass through Java serialization. Equality and hashing
 * use itemId only, so two items with itemId "5" but different parentItemId or value compare equal.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class ParentItem implements DatabaseModel, Serializable {

    private String itemId;
    private Long id;
    private String itemValue;
    private boolean otherRequired;
    /**
     * Written and read with the other columns but has no getter here.
     */
    private String parentItemId;

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        parentItemId = contentValues.getAsString("parentItemId");
        // Unboxing requires a non-null "otherRequired" column; only 1 reads as true.
        otherRequired = contentValues.getAsInteger("otherRequired") == 1;
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        contentValues.put("parentItemId", parentItemId);
        // The flag goes out as a Boolean; the row id is not written.
        contentValues.put("otherRequired", otherRequired);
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
        // Exact class match, so subclasses never compare equal to a ParentItem.
        if (o == null || ParentItem.class != o.getClass()) {
            return false;
        }

        final ParentItem that = (ParentItem) o;

        return (itemId != null) ? itemId.equals(that.itemId) : that.itemId == null;
    }

    public boolean isOtherRequired() {
        return otherRequired;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    @Override
    public int hashCode() {
        return (itemId != null) ? itemId.hashCode() : 0;
    }

    public void setOtherRequired(boolean otherRequired) {
        this.otherRequired = otherRequired;
    }

    public void setParentItemId(String parentItemId) {
        this.parentItemId = parentItemId;
    }

    @Override
    public String toString() {
        return itemValue;
    }
}
