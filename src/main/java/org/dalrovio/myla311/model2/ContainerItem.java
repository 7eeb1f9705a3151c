/*
 * Maps a container row to and from ContentValues, keeping itemId, itemValue and the
 * parentContainerType text, and returns itemValue from toString for display. The "id" column is
 * read on load but never written, so the key of a new row has to come in through setId.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ContainerItem implements DatabaseModel {
    private Long id;
    private String itemId;
    private String itemValue;
    private String parentContainerType;

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        // Copied as is; a missing column leaves it null, and toContentValues then writes a null
        // for it.
        parentContainerType = contentValues.getAsString("parentContainerType");
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("itemId", itemId);
        values.put("itemValue", itemValue);
        values.put("parentContainerType", parentContainerType);
    }

    @Override
    public void setId(Long recordId) {
        this.id = recordId;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getItemValue() {
        return this.itemValue;
    }

    /**
     * @return Description of the container
     */
    @Override
    public String toString() {
        return this.itemValue;
    }
}
