/*
 * Gson model of one service listing with name, description, keywords, type, categories, links,
 * provider and state. Identity rests on serviceName alone: equals and hashCode ignore every other
 * field, so sets and maps treat two listings with the same name as one.
 */
package org.dalrovio.myla311.model;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class ServiceInfo implements Serializable {
    /**
     * Read from JSON but has no getter and plays no part in equality.
     */
    @SerializedName("did")
    @Expose
    private Integer did;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("keywords")
    @Expose
    private String keywords;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("categories")
    @Expose
    private String categories;
    @SerializedName("directlink")
    @Expose
    private String directlink;
    @SerializedName("onlineSR")
    @Expose
    private String onlineSR;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("lastModified")
    @Expose
    private String lastModified;
    @SerializedName("uniqueID")
    @Expose
    private String uniqueID;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("state")
    @Expose
    private String state;

    public String getCategories() {
        return categories;
    }

    public String getDescription() {
        return description;
    }

    public String getDirectlink() {
        return directlink;
    }

    public String getProvider() {
        return provider;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * The lint suppression silences Android's API-level check for java.util.Objects. Hashing only
     * serviceName keeps hashCode consistent with equals; a null name hashes to a fixed value.
     */
    @SuppressLint("NewApi")
	@Override
    public int hashCode() {
        return Objects.hash(serviceName);
    }

    @SuppressLint("NewApi")
	@Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The getClass comparison means a subclass instance never equals a ServiceInfo;
        // Objects.equals below treats two null names as equal.
        if (obj == null || ServiceInfo.class != obj.getClass()) return false;
        ServiceInfo that = (ServiceInfo) obj;
        return Objects.equals(serviceName, that.serviceName);
    }
}
