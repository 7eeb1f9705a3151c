/*
 * Holds one id/value pair mapped to and from a database row through ContentValues, with toString
 * giving the value for display. The row's "id" column is read back on load, while a new record's
 * key arrives through setId, since toContentValues never writes it.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class BasicItem implements DatabaseModel {

    private Long id;
    private String itemId;
    private String itemValue;

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("itemId", itemId);
        values.put("itemValue", itemValue);
    }

    @Override
    public void setId(Long recordId) {
        this.id = recordId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    /**
     * @return itemValue
     */
    @Override
    public String toString() {
        return this.itemValue;
    }
}
