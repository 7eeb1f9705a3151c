/*
 * Holds one lookup row with a flag and converts it to and from table columns. The flag is read as
 * an integer and written as a boolean.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * Lookup row whose otherRequired flag asks for free text when the row is chosen.
 */
public class OtherRequiredItemRecord implements DatabaseModel {
    private Long id;
    private String itemId;
    private String itemValue;
    private boolean otherRequired;

    public OtherRequiredItemRecord() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int mask) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        Integer flag = contentValues.getAsInteger("otherRequired");
        // Only the integer 1 counts as true; a missing column or any other number, such as 2,
        // gives false.
        otherRequired = flag != null && flag == 1;
    }

    @Override
    public void toContentValues(ContentValues contentValues, int mask) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        // Written as a Boolean; reading it back as true depends on the store keeping true as 1.
        contentValues.put("otherRequired", otherRequired);
    }

    @Override
    public void setId(Long rowId) {
        id = rowId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    /**
     * False for rows read without the column, and for new objects.
     */
    public boolean getOtherRequired() {
        return otherRequired;
    }

    @Override
    public String toString() {
        return itemValue;
    }
}
