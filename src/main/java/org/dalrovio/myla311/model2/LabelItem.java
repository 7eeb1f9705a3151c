package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * Maps a label row to and from ContentValues, with toString giving the label text held in
 * itemValue. The key comes from the "id" column on load or from setId, and is never written back
 * by toContentValues.
 */
public class LabelItem implements DatabaseModel {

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
        // Writes only the two text columns, nulls included.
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
     * @return Display value of the label.
     */
    @Override
    public String toString() {
        return this.itemValue;
    }
}
