/*
 * Each list stays null when its key is missing, so callers check before iterating; currentVersion
 * is a boxed Integer and can likewise be null, whereas an int would silently read as 0.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.dalrovio.myla311.model2.CategoryIcon;

/**
 * This object is used to encapsulate the JSON response from the server with the place categories to add,
 * update and delete.
 */

public class PlaceCategoryUpdate {
    @SerializedName(value = "add")
    @Expose
    private List<CategoryIcon> addPlaceCategories;

    @SerializedName(value = "currentVersion")
    @Expose
    private Integer currentVersion;

    /**
     * Deletions arrive as bare integer ids rather than full CategoryIcon records, so a removal has
     * to match on the id alone.
     */
    @SerializedName(value = "delete")
    @Expose
    private List<Integer> deletePlaceCategories;

    @SerializedName(value = "type")
    @Expose
    private UpdateType type;

    @SerializedName(value = "update")
    @Expose
    private List<CategoryIcon> updatePlaceCategories;

    public List<CategoryIcon> getAddPlaceCategories() {
        return addPlaceCategories;
    }

    public Integer getCurrentVersion() {
        return currentVersion;
    }

    public List<Integer> getDeletePlaceCategories() {
        return deletePlaceCategories;
    }

    public UpdateType getType() {
        return type;
    }

    public List<CategoryIcon> getUpdatePlaceCategories() {
        return updatePlaceCategories;
    }
}
