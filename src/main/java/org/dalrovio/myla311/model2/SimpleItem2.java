/*
 * Maps an itemId/itemValue row to and from ContentValues, is Serializable, and bases equality and
 * hashCode on itemId alone so items can be matched by id in collections. The key comes from "id"
 * on load or from setId and is not written.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

public class SimpleItem2 implements Serializable, DatabaseModel {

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (SimpleItem2.class != o.getClass())) {
            return false;
        }

        SimpleItem2 that = (SimpleItem2) o;

        // Two null itemIds count as equal; otherwise String equals decides and itemValue is
        // ignored, so "1"/"Park" equals "1"/"Parks".
        return !((itemId != null) ? !itemId.equals(that.itemId) : (that.itemId != null));
    }

    @Override
    public int hashCode() {
        return (itemId != null ? itemId.hashCode() : 0);
    }

    /**
     * @return Item value
     */
    @Override
    public String toString() {
        return this.itemValue;
    }
}
