package com.ralvitia.networklib.db;

/**
 * Plain record of the signed-in user kept in the network library's user_info table; every field
 * is nullable.
 */
public class UserInfo {
    /**
     * The id is a boxed Long so that it can be null before a row exists.
     */
    private Long id;
    private String departmentName;

    public UserInfo(Long id, String departmentName) {
        this.id = id;
        this.departmentName = departmentName;
    }

    /**
     * This constructor leaves both fields null until the setters fill them.
     */
    public UserInfo() {
    }

    public Long getId() {
        return id;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
