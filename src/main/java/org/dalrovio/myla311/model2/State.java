/*
 * Holds a state's id, name and country id, mapped to the snake-case columns "state_id",
 * "state_name" and "country_id", and prints as its name. setId ignores its argument, so no row id
 * is kept, and countryId has no getter.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class State implements DatabaseModel {

    private String stateId;
    private String stateName;
    private String countryId;

    public State() {

    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {
        countryId = contentValues.getAsString("country_id");
        stateName = contentValues.getAsString("state_name");
        stateId = contentValues.getAsString("state_id");
    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        contentValues.put("country_id", countryId);
        contentValues.put("state_name", stateName);
        contentValues.put("state_id", stateId);
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    @Override
    public void setId(Long rowId) {

    }

    @Override
    public String toString() {
        // Null when "state_name" was missing on load.
        return stateName;
    }
}
