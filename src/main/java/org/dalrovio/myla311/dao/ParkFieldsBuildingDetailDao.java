/*
 * Holds second-level picker entries for park fields and buildings, each linked to a first-level
 * item through parentItemId. The static methods create the table and fill it from a per-language
 * asset script. findByParent then returns the children of a chosen FlaggedItem2, sorted by itemId
 * with Other last.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.FlaggedIdItem;
import org.dalrovio.myla311.model2.FlaggedItem2;

public class ParkFieldsBuildingDetailDao extends GenericDao<FlaggedIdItem> {

  private static final String SQL_FILE_SECOND_PICKER_VALUES =
      "/service_request_park_fields_building_second_picker_values.sql";

  public ParkFieldsBuildingDetailDao() {
    super("LA311_PARK_FIELDS_BUILDING_DETAIL", FlaggedIdItem.class);
  }

  public static void createTable(DatabaseHelper dbHelper) {
    final String sql =
        "CREATE TABLE LA311_PARK_FIELDS_BUILDING_DETAIL (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR, parentItemId VARCHAR, otherRequired INTEGER);";
    dbHelper.execSql(sql);
  }

  public static void importSqlFile(DatabaseHelper dbHelper, String currentLang) {
    try {
      String language = Objects.equals(currentLang, "en") ? "" : "-" + currentLang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_SECOND_PICKER_VALUES);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      Log.e("ParkFieldsBuilding",
          "Failed to import park fields building second picker values",
          e);
    } finally {
      dbHelper.endTransaction();
    }
  }

  public FlaggedIdItem findByItemId(String itemId) {
    List<FlaggedIdItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    if (list.isEmpty()) {
      return null;
    }
    return list.get(0);
  }

  public List<FlaggedIdItem> findByParent(FlaggedItem2 parentItem) {
    // A null parent gives null rather than an empty list, so callers have to check before
    // iterating.
    if (null == parentItem) return null;
    List<FlaggedIdItem> idItemList =
        queryWhere(null, "parentItemId = ?", new String[]{parentItem.getItemId()}, null, null,
            null);

    Collections.sort(idItemList, new Comparator<FlaggedIdItem>() {
      @Override public int compare(FlaggedIdItem lhs, FlaggedIdItem rhs) {
        // Other is forced to the end, so Pool, Other, Gym sorts to Gym, Pool, Other. The remaining
        // items use String.compareTo, which is case-sensitive, so Zoo comes before apple.
        if (lhs.getItemId().equals("Other")) return 1;
        if (rhs.getItemId().equals("Other")) return -1;


        // lhs and rhs won't be "Other". Default comparison
        return lhs.getItemId().compareTo(rhs.getItemId());
      }
    });
    return idItemList;
  }
}
