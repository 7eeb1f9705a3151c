package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import java.io.Serializable;

/**
 * Used for selection items which may require additional entry field needs
 * to be populated.
 */
public class OtherRequiredItem implements Serializable, DatabaseModel {

    /**
     * Serializable with no declared serialVersionUID. The public recordId maps to the "id" column.
     */
    public Long recordId;
    private String itemId;
    private String itemValue;
    /* requires the other text field to be populated by user */
    private boolean otherRequired;

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        recordId = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        // The column must be non-null, because unboxing a missing value throws. Only 1 counts as
        // true.
        otherRequired = (contentValues.getAsInteger("otherRequired") == 1);

    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("itemId", itemId);
        values.put("itemValue", itemValue);
        // Written as a Boolean, so the stored form must read back as 1 for the check above to
        // hold.
        values.put("otherRequired", otherRequired);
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
     * @return True if the selection requires the user to add additional information.
     */
    public boolean getOtherRequired() {
        return otherRequired;
    }

    /**
     * @return Item value
     */
    @Override
    public String toString() {
        return this.itemValue;
    }
}
