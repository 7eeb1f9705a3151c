package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * Loads and stores heatmap minZoom, maxZoom and radius through ContentValues, keeping the key out
 * of the written values; radius is the one value with a getter.
 */
public class HeatmapSettings implements DatabaseModel {
    private Long id;
    private Integer minZoom;
    private Integer maxZoom;
    private Integer radius;

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        minZoom = contentValues.getAsInteger("minZoom");
        maxZoom = contentValues.getAsInteger("maxZoom");
        radius = contentValues.getAsInteger("radius");
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("minZoom", minZoom);
        values.put("maxZoom", maxZoom);
        values.put("radius", radius);
    }

    @Override
    public void setId(Long recordId) {
        this.id = recordId;
    }

    /**
     * Null when the loaded row had no radius value, so callers unboxing it to int must check
     * first.
     */
    public Integer getRadius() {
        return radius;
    }
}
