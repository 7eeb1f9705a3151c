/*
 * A tree permit option with an item id, a display value and the permit type it belongs to. All
 * three go through ContentValues under matching keys, and the row id is read but not written.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class TreePermitItem implements DatabaseModel{

    public Long id;
    private String itemId, itemValue, treePermitType;

    @Override
    public void fromContentValues(ContentValues contentValues, int version) {
        id = contentValues.getAsLong("id");
        itemId = contentValues.getAsString("itemId");
        itemValue = contentValues.getAsString("itemValue");
        treePermitType = contentValues.getAsString("treePermitType");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int version) {
        contentValues.put("itemId", itemId);
        contentValues.put("itemValue", itemValue);
        // The permit type is stored with the item even though no getter exposes it.
        contentValues.put("treePermitType", treePermitType);
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String toString(){
        return itemValue;
    }
}
