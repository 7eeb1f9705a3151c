/*
 * A database row for one violation type, copied to and from ContentValues by the app.database
 * framework through the DatabaseModel methods.
 */
package org.dalrovio.myla311.core.model;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * Violation type row of a private property violation request; the problem code goes with the
 * submitted item.
 */
public class PrivatePropertyViolationType implements DatabaseModel {
    private Long id;
    private String itemId;
    private String itemValue;
    private String itemProblemCode;

    public PrivatePropertyViolationType() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int mask) {
        // getAsLong returns null when "id" is absent, so such a row keeps a null id. The mask
        // argument is ignored here and in toContentValues, so every column is always copied.
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        itemProblemCode = contentValues.getAsString("itemProblemCode");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int mask) {
        // id is never written here; it enters the object only through fromContentValues or setId.
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        contentValues.put("itemProblemCode", itemProblemCode);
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

    public String getItemProblemCode() {
        return itemProblemCode;
    }

    @Override
    public String toString() {
        // Returns only itemValue, so a view that renders rows through toString shows the value
        // text. The result is null when itemValue is unset.
        return itemValue;
    }
}
