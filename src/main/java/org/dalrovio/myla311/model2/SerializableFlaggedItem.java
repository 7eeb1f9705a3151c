/*
 * Combines an id/value pair and otherRequired flag with Java serialization; values move to and
 * from database columns, and isOtherRequired exposes the flag. Equality and hashing use itemId
 * only, so an item with itemId "3" and flag true equals one with itemId "3" and flag false.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class SerializableFlaggedItem implements DatabaseModel, Serializable {
    private String itemId;
    private Long id;
    private String itemValue;
    private boolean otherRequired;

    public SerializableFlaggedItem() {

    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        // Requires a non-null "otherRequired" column because the Integer is unboxed; only 1 gives
        // true.
        otherRequired = contentValues.getAsInteger("otherRequired") == 1;
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        // The flag is put as a Boolean, while the read side expects an integer.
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
        if (o == null || SerializableFlaggedItem.class != o.getClass()) {
            return false;
        }

        final SerializableFlaggedItem that = (SerializableFlaggedItem) o;

        // Null-safe: two null itemIds are equal, while a null and a non-null one are not.
        return (itemId != null) ? itemId.equals(that.itemId) : that.itemId == null;
    }

    public boolean isOtherRequired() {
        return otherRequired;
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
