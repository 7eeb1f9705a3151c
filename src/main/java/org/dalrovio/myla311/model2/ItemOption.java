/*
 * Moves itemId and itemValue between ContentValues and fields for the DatabaseModel interface.
 * itemValue has no getter, so toString is the only way to read it, and it returns null if the
 * value was never set.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ItemOption implements DatabaseModel {

    private Long id;

    private String itemId;

    private String itemValue;

    @Override
    public void fromContentValues(ContentValues values, int mode) {
        this.id = values.getAsLong("id");
        this.itemId = values.getAsString("itemId");
        this.itemValue = values.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues values, int mode) {
        // The id is left out, so only fromContentValues and setId assign it.
        values.put("itemId", this.itemId);
        values.put("itemValue", this.itemValue);
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }


    @Override
    public String toString() {
        return itemValue;
    }
}
