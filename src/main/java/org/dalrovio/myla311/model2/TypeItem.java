/*
 * Maps a type row with an int id, typeId, typeValue and an otherRequired flag between
 * ContentValues and fields for the DatabaseModel interface. The id is set only by
 * fromContentValues, because setId has an empty body. toContentValues writes the id back under
 * "id", and toString returns typeValue.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class TypeItem implements DatabaseModel {

    private int id;

    private String typeId;

    private String typeValue;

    private boolean otherRequired;

    @Override
    public void setId(Long id) {

    }

    @Override
    public void fromContentValues(ContentValues values, int mode) {
        // Both id and otherRequired must be present, since each Integer is unboxed to int;
        // otherRequired maps 1 to true and any other number to false.
        this.id = values.getAsInteger("id");
        this.typeId = values.getAsString("typeId");
        this.typeValue = values.getAsString("typeValue");
        int _otherRequired = values.getAsInteger("otherRequired");
        this.otherRequired = _otherRequired == 1 ? true : false;
    }

    @Override
    public void toContentValues(ContentValues values, int mode) {
        values.put("id", id);
        values.put("typeId", this.typeId);
        values.put("typeValue", this.typeValue);
        values.put("otherRequired", this.otherRequired);
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public boolean isOtherRequired() {
        return otherRequired;
    }

    @Override
    public String toString() {
        return typeValue;
    }
}
