/*
 * Holds search filters for keyword, title, type, state and paging with getters and setters, plus
 * the MetaData inherited from RequestBase.
 */
package org.dalrovio.myla311.request;

public class ServiceSearchRequest extends RequestBase {
    private String keyword;
    private String pageSize;
    private String provider;
    private String startRow;
    private String state;
    private String title;
    private String type;

    public String getKeyword() {
        return keyword;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getStartRow() {
        return startRow;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
