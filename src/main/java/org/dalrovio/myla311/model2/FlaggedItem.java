/*
 * Holds an itemId, display value and otherRequired flag loaded from and saved to database columns.
 * Equality and hashing are based on itemId only, so the flag and value never affect set or map
 * membership. The flag has no accessor here and moves only through fromContentValues and
 * toContentValues.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class FlaggedItem implements DatabaseModel {
    private String itemId;
    private Long id;
    private String itemValue;
    private boolean otherRequired;

    public FlaggedItem() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        // getAsInteger gives null for a missing column, and the comparison with 1 unboxes it, so
        // "otherRequired" must be present. Any value but 1 gives false.
        otherRequired = contentValues.getAsInteger("otherRequired") == 1;
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        // Written through the Boolean overload of put, while reading expects the integer 1 for
        // true.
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
        if (o == null || FlaggedItem.class != o.getClass()) {
            return false;
        }

        final FlaggedItem that = (FlaggedItem) o;

        // A null itemId equals only another null itemId.
        return (itemId != null) ? itemId.equals(that.itemId) : that.itemId == null;
    }

    @Override
    public int hashCode() {
        return (itemId != null) ? itemId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return itemValue;
    }
}
