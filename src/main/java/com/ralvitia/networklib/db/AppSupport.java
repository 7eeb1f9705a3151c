/*
 * Plain mutable record of an id, a timestamp, a version code and a version name. It is filled
 * either through the all-fields constructor or through the no-argument constructor and the
 * setters.
 */
package com.ralvitia.networklib.db;

public class AppSupport {
    /**
     * All four fields are boxed or String, so any of them may be null, and the no-argument
     * constructor leaves every one null.
     */
    private Long id;
    private Long timestamp;
    private Long versionCode;
    private String versionName;

    public AppSupport(Long id, Long timestamp, Long versionCode,
                      String versionName) {
        this.id = id;
        this.timestamp = timestamp;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
    public AppSupport() {
    }

    public Long getId() {
        return id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
