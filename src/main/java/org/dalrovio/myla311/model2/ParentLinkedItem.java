/*
 * Maps a row linked to a parent item by parentItemId, with an otherRequired flag, to and from
 * ContentValues. Equality and hashCode depend on itemId alone, so rows sharing an itemId under
 * different parents are treated as one item. The key is taken from "id" on load or from setId and
 * is left out when writing.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ParentLinkedItem implements DatabaseModel {

    private Long id;
    private String itemId;
    private String itemValue;
    private String parentItemId;
    private boolean otherRequired;


    public ParentLinkedItem() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        parentItemId = contentValues.getAsString("parentItemId");
        // A stored 1 gives true; 0 or any other number gives false.
        otherRequired = (contentValues.getAsInteger("otherRequired") == 1);
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("itemId", itemId);
        values.put("itemValue", itemValue);
        values.put("parentItemId", parentItemId);
        values.put("otherRequired", otherRequired);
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
        if ((o == null) || (ParentLinkedItem.class != o.getClass())) {
            return false;
        }

        ParentLinkedItem that = (ParentLinkedItem) o;

        // True when both itemIds are null or equal; itemValue, parentItemId and the flag are
        // ignored, matching hashCode.
        return !((itemId != null) ? !itemId.equals(that.itemId) : (that.itemId != null));
    }

    public boolean getOtherRequired() {
        return otherRequired;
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
