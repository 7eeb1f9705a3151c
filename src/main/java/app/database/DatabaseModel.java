/*
 * The mapping contract DatabaseHelper uses to read models, write them and assign their ids.
 */
package app.database;

import android.content.ContentValues;

public interface DatabaseModel {

    void fromContentValues(ContentValues values, int mask);

    void toContentValues(ContentValues values, int mask);

    void setId(Long id);

}
