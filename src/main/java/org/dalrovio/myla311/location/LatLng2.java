/*
 * Holds a latitude and longitude as nullable boxed Doubles that can be serialized, compared by
 * value and used as a hash key. equals and hashCode both read the two fields in a null-safe way,
 * so equal pairs always hash the same.
 */
package org.dalrovio.myla311.location;

import java.io.Serializable;

public class LatLng2 implements Serializable {

    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        LatLng2 latLng = (LatLng2) obj;

        // Double.equals compares exact bit patterns, so 0.0 and -0.0 differ while NaN matches NaN.
        if (latitude != null ? !latitude.equals(latLng.latitude) : latLng.latitude != null)
            return false;
        return longitude != null ? longitude.equals(latLng.longitude) : latLng.longitude == null;
    }

    @Override
    public int hashCode() {
        int result = latitude != null ? latitude.hashCode() : 0;
        // Example: with both fields null, the result is 31*0+0 = 0.
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;
    }
}
