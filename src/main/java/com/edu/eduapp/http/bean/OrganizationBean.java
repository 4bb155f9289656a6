/*
 * Holds one row of a mixed list, where a single type value decides which of the other fields mean
 * anything, so one list can show groups and people side by side. Every field passes through plain
 * accessors with no checks or conversion.
 */
package com.edu.eduapp.http.bean;

import java.util.List;

/**
 * One row of OrganizationActivity's list: type 2000 is a group (department or class: code,
 * depeName, userNum), type 1000 a person (name, imId, depeName, roleList).
 */
public class OrganizationBean {
    /**
     * The row kind. Fields the kind does not use keep their defaults (null for references, 0 for
     * userNum), so readers should branch on this first.
     */
    private int type;
    private String code;
    private String depeName;
    /**
     * Set only on group rows; on a person row it stays 0.
     */
    private int userNum;
    private String name;
    private String imId;
    private List<String> roleList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDepeName() {
        return depeName;
    }

    public void setDepeName(String depeName) {
        this.depeName = depeName;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public List<String> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<String> roleList) {
        this.roleList = roleList;
    }
}
