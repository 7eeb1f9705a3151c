/*
 * Keeps the list of states in a states table keyed by state_id, with a country_id that references
 * a country table. It maps between state names and their ids. createTable sets up the table,
 * importValues fills it from a per-locale asset script, and the lookup methods read it. Only
 * IOException is caught during import, so other failures reach the caller.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.State;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StateDao extends GenericDao<State> {

    private static final String SQL_FILE_STATES = "/states.sql";

    public StateDao() {
        super("states", State.class);
    }

    public static String createTable(DatabaseHelper databaseHelper) {
        // IF NOT EXISTS lets this run on a database that already has the table. The foreign key
        // expects a country table with a country_id column.
        String createTable = "CREATE TABLE IF NOT EXISTS states( state_name TEXT, state_id TEXT PRIMARY KEY,  country_id TEXT,  FOREIGN KEY (country_id) REFERENCES country(country_id));";
        databaseHelper.execSql(createTable);
        // Returns the SQL text it executed as well as running it.
        return createTable;
    }

    public static void importValues(DatabaseHelper databaseHelper, String locale) {
        String sql_path_prefix = ("en".equals(locale)) ? "" : "-" + locale;
        // The transaction starts before the try. An IOException from the script is printed and
        // swallowed, while other exceptions propagate after endTransaction runs in finally.
        databaseHelper.beginTransaction();
        try {
            databaseHelper.executeAssetScript("sql" + sql_path_prefix + SQL_FILE_STATES);
            databaseHelper.markTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            databaseHelper.endTransaction();
        }
    }

    /**
     * Builds a new list of names, one per state row, in the order queryAll returns them.
     */
    public List<String> getStateNames(){
        List<String> stateNames = new ArrayList<>();
        List<State> states = queryAll();
        for (State state : states) {
            stateNames.add(state.getStateName());
        }
        return stateNames;
    }

    public List<State> findAll() {
        return queryAll();
    }

    public String findStateIdByName(String stateName){
        List<State> states = queryWithMode(-1,null,"state_name=?",new String[]{stateName},null,null,null);
        // A state id is returned only when exactly one row has this name. Zero matches or two or
        // more matches both give null.
        if (states.size()==1){
            return states.get(0).getStateId();
        }else {
            return  null;
        }
    }
    public String findStateNameById(String stateId){
        List<State> states = queryWithMode(-1,null,"state_id=?",new String[]{stateId},null,null,null);
        // state_id is the primary key, so at most one row matches, and a missing id gives null.
        if (states.size()==1){
            return states.get(0).getStateName();
        }else {
            return  null;
        }
    }
}
