/*
 * Carries an itemId, display value, row id and otherRequired flag with the same column mapping as
 * an id/value pair, and compares by itemId alone. Because equals checks the exact class, a
 * FlaggedItemBase never equals an instance of any other class, even one holding the same itemId.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class FlaggedItemBase implements DatabaseModel {
    private String itemId;
    private Long id;
    private String itemValue;
    private boolean otherRequired;

    public FlaggedItemBase() {

    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        // Requires a non-null "otherRequired" column, as the Integer is unboxed for the
        // comparison; 1 means true and anything else false.
        otherRequired = contentValues.getAsInteger("otherRequired") == 1;
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        // The flag is written as a Boolean and no row id is written; the id returns via column
        // "id" or setId.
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
        if (o == null || FlaggedItemBase.class != o.getClass()) {
            return false;
        }

        final FlaggedItemBase that = (FlaggedItemBase) o;

        return (itemId != null) ? itemId.equals(that.itemId) : that.itemId == null;


    }

    @Override
    public int hashCode() {
        // Hash of itemId, or 0 when null, so objects equal under equals always share a hash.
        return (itemId != null) ? itemId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return itemValue;
    }
}
