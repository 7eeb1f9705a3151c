/*
 * Maps a choice row of itemId, itemValue and an otherRequired flag to and from ContentValues, and
 * bases equality and hashCode on itemId alone, so choices can be matched by id in sets and lists.
 * The row key comes from "id" on load or from setId after insert, never from toContentValues.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class ChoiceItem implements DatabaseModel {

    private Long id;
    private String itemId;
    private String itemValue;
    private boolean otherRequired;

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        // Only a stored 1 gives true; 0 or any other number gives false.
        otherRequired = (contentValues.getAsInteger("otherRequired") == 1);
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("itemId", itemId);
        values.put("itemValue", itemValue);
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
        if ((o == null) || (ChoiceItem.class != o.getClass())) {
            return false;
        }

        ChoiceItem that = (ChoiceItem) o;

        // Equal when both itemIds are null or both are equal, whatever the value or flag: items
        // "A"/"Yes" and "A"/"No" compare equal.
        return !((itemId != null) ? !itemId.equals(that.itemId) : (that.itemId != null));
    }

    /**
     * @return true if the selection of this particular choice requires additional input, otherwise false.
     */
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
