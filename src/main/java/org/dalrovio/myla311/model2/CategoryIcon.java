/*
 * Maps one icon record between JSON keys "id", "category", "icon" and "isActive" and database
 * columns. The server's id is kept in serverId, apart from the local row id in rowID.
 * fromContentValues reads rowID from column "id" but toContentValues never writes it, so the row
 * id reaches the object only through a read or setId.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryIcon implements DatabaseModel{
    @SerializedName("id")
    @Expose
    private int serverId;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("icon")
    @Expose
    private String iconUrl;
    private Long rowID;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;

    public Boolean getActive() {
        return isActive;
    }

    public String getCategory() {
        return category;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getRowId() {
        return rowID;
    }

    public int getServerId() {
        return serverId;
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int rcdType) {

        rowID = contentValues.getAsLong("id");
        // Unboxed into an int, so the "serverId" column must be present and non-null.
        serverId = contentValues.getAsInteger("serverId");
        category = contentValues.getAsString("category");
        iconUrl = contentValues.getAsString("iconUrl");

        // With the column missing or null, isActive keeps its prior value, which is null on a new
        // object. Otherwise only 1 means active, so 0 or 2 give false.
        if (contentValues.getAsInteger("isActive") != null)
            isActive = contentValues.getAsInteger("isActive") == 1;

    }

    @Override
    public void toContentValues(ContentValues contentValues, int rcdType) {
        contentValues.put("serverId", serverId);
        contentValues.put("category", category);
        contentValues.put("iconUrl", iconUrl);
        contentValues.put("isActive", isActive);
    }

    @Override
    public void setId(Long rowId) {
        this.rowID = rowId;
    }
}
