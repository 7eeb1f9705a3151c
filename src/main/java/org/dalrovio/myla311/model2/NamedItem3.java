/*
 * Holds an item id and display value read from and written to ContentValues, with a public row id
 * that fromContentValues or setId fill in and toContentValues leaves out.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class NamedItem3 implements DatabaseModel {

    public Long id;
    private String itemId, itemValue;

    @Override
    public void fromContentValues(ContentValues contentValues, int version) {

        id = contentValues.getAsLong( "id" );
        itemId = contentValues.getAsString( "itemId" );
        itemValue = contentValues.getAsString( "itemValue" );

    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void toContentValues(ContentValues values, int version) {

        values.put( "itemId", itemId );
        values.put( "itemValue", itemValue );

    }

    public String getItemId(){
        return itemId;
    }

    public String getItemValue(){
        return itemValue;
    }

    /**
     * Returns the display value, which is null until fromContentValues has run.
     */
    public String toString(){
        return itemValue;
    }
}
