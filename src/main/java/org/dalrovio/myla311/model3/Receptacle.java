/*
 * Flattens one map feature into a serializable receptacle record, copying its coordinates and
 * attribute values into plain fields when constructed.
 */
package org.dalrovio.myla311.model3;

import java.io.Serializable;

import org.dalrovio.myla311.model.Feature;
import org.dalrovio.myla311.model.FeatureAttributes;
import org.dalrovio.myla311.model.Geometry;

public class Receptacle implements Serializable {
	private String latitude;
	private String longitude;
	private String receptacleId;
	private String status;

    /**
     * Typed Object, so whatever getObjectId returns is stored without conversion.
     */
    private Object objectId;
    private String receptacleType;
    private String receptacleSubType;
    private String fieldExp0;
    private String fieldExp1;
    private String org;

	/**
	 * Geometry Y is taken as latitude and X as longitude. Both stay strings as returned by getY
	 * and getX, unlike Streetlight, which holds its coordinates as doubles.
	 */
	public Receptacle(Feature feature) {
        Geometry geometry = feature.getGeometry();
        latitude = geometry.getY();
        longitude = geometry.getX();

        FeatureAttributes attributes = feature.getAttributes();

        receptacleId = attributes.getReceptacleID();
        status = attributes.getStatus();

        objectId = attributes.getObjectId();
        receptacleType = attributes.getRecType();
        receptacleSubType = attributes.getReceptacleSubType();
        fieldExp0 = attributes.getFieldExp0();
        fieldExp1 = attributes.getFieldExp1();
        org = attributes.getOrg();
	}

    public String getFieldExp1() {
        return fieldExp1;
    }

    public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getOrg() {
        return org;
    }

	public String getReceptacleId() {
		return receptacleId;
	}

	public String getReceptacleSubType() {
        return receptacleSubType;
    }

	public String getReceptacleType() {
        return receptacleType;
    }

	public String getStatus() {
		return status;
	}
}
