/*
 * Maps a request item row, with its parentRequestForType text, to and from ContentValues and shows
 * itemValue through toString. The public recordId field holds the row key, set from the "id"
 * column on load or by setId; toContentValues writes only itemId, itemValue and
 * parentRequestForType.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ParentRequestItem implements DatabaseModel {

    public Long recordId;
    private String itemId;
    private String itemValue;
    private String parentRequestForType;

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        recordId = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        // Null when the column is missing; written back unchanged, null included.
        parentRequestForType = contentValues.getAsString("parentRequestForType");
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("itemId", itemId);
        values.put("itemValue", itemValue);
        values.put("parentRequestForType", parentRequestForType);
    }

    @Override
    public void setId(Long recordId) {
        this.recordId = recordId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    /**
     * @return Item value
     */
    @Override
    public String toString() {
        return itemValue;
    }
}
