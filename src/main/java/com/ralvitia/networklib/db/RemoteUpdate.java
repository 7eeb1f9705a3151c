/*
 * Plain mutable record for a remote category: a numeric id, a category id, name and data held as
 * strings, and an integer version. It is built either with the all-fields constructor, whose
 * parameters follow the field order, or with the empty constructor and then the setters.
 */
package com.ralvitia.networklib.db;

public class RemoteUpdate {
    private Long id;
    private String remoteCategoryId;
    private String remoteCategoryName;
    private String remoteCategoryData;
    /**
     * Boxed Integer, so the version may be null like every other field here; nothing in this class
     * checks or validates any of the values.
     */
    private Integer remoteCategoryVersion;

    public RemoteUpdate(Long id, String remoteCategoryId,
                        String remoteCategoryName, String remoteCategoryData,
                        Integer remoteCategoryVersion) {
        this.id = id;
        this.remoteCategoryId = remoteCategoryId;
        this.remoteCategoryName = remoteCategoryName;
        this.remoteCategoryData = remoteCategoryData;
        this.remoteCategoryVersion = remoteCategoryVersion;
    }

    public RemoteUpdate() {
    }

    public Long getId() {
        return id;
    }

    public String getRemoteCategoryData() {
        return remoteCategoryData;
    }

    public String getRemoteCategoryId() {
        return remoteCategoryId;
    }

    public String getRemoteCategoryName() {
        return remoteCategoryName;
    }

    public Integer getRemoteCategoryVersion() {
        return remoteCategoryVersion;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRemoteCategoryData(String remoteCategoryData) {
        this.remoteCategoryData = remoteCategoryData;
    }

    public void setRemoteCategoryId(String remoteCategoryId) {
        this.remoteCategoryId = remoteCategoryId;
    }

    public void setRemoteCategoryName(String remoteCategoryName) {
        this.remoteCategoryName = remoteCategoryName;
    }

    public void setRemoteCategoryVersion(Integer remoteCategoryVersion) {
        this.remoteCategoryVersion = remoteCategoryVersion;
    }
}
