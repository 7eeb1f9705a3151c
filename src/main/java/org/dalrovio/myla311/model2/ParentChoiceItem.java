/*
 * Maps a choice row that points at a parent item through parentItemId and carries an otherRequired
 * flag to and from ContentValues. Equality and hashCode use itemId only, so two rows with the same
 * itemId but different parents count as the same choice. The key comes from "id" on load or from
 * setId and is never written.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ParentChoiceItem implements DatabaseModel {

    private Long id;
    private String itemId;
    private String itemValue;
    private String parentItemId;
    private boolean otherRequired;


    public ParentChoiceItem() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        parentItemId = contentValues.getAsString("parentItemId");
        // Only a stored 1 gives true; any other number gives false.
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
        if ((o == null) || (ParentChoiceItem.class != o.getClass())) {
            return false;
        }

        ParentChoiceItem that = (ParentChoiceItem) o;

        // True when both itemIds are null or equal; value, parent and flag are not compared, which
        // keeps it consistent with hashCode.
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
