package com.edu.eduapp.http.bean;

import java.util.List;

/**
 * One section of the service page configuration. The section with id "5" lists the hot
 * subscription accounts; openAll 0/1 adds a "全部" tab (2 does not), homeRow 1 puts it first and 2 last.
 */
public class ServiceConfig {
    private String id;
    private String showName;
    private int openAll;
    private int homeRow;
    private List<ServiceMpList> mpList;

    public String getId() {
        return id;
    }

    public String getShowName() {
        return showName;
    }

    public int getOpenAll() {
        return openAll;
    }

    public int getHomeRow() {
        return homeRow;
    }

    public List<ServiceMpList> getMpList() {
        return mpList;
    }
}
