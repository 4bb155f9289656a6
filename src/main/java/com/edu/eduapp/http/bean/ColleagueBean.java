package com.edu.eduapp.http.bean;

import java.util.List;

/**
 * A colleague of the user's department (isy/contact/colleague).
 */
public class ColleagueBean {
    public String name;
    public String depeName;
    public String imId;
    public List<String> roleList;
}
