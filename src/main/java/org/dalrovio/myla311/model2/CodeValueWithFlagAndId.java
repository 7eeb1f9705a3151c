/*
 * Moves itemId, itemValue and an otherRequired flag between ContentValues and fields for the
 * DatabaseModel interface. It keeps the row id in a public field and exposes the flag through
 * isOtherRequired. With no equals override, two instances are equal only when they are the same
 * object.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class CodeValueWithFlagAndId implements DatabaseModel {

    public Long id;

    private String itemId;

    private String itemValue;

    private boolean otherRequired;

    @Override
    public void fromContentValues(ContentValues values, int mode) {
        this.id = values.getAsLong("id");
        this.itemId = values.getAsString("itemId");
        this.itemValue = values.getAsString("itemValue");
        // Needs an otherRequired entry because the Integer is unboxed; only 1 maps to true.
        int requiredValue = values.getAsInteger("otherRequired");
        this.otherRequired = requiredValue == 1 ? true : false;
    }

    @Override
    public void toContentValues(ContentValues values, int mode) {
        values.put("itemId", this.itemId);
        values.put("itemValue", this.itemValue);
        // The public id is not included, so it stays out of the outgoing values.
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

    public boolean isOtherRequired() {
        return otherRequired;
    }

    @Override
    public String toString() {
        return itemValue;
    }
}
