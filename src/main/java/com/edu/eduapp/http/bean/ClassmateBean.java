package com.edu.eduapp.http.bean;

import java.util.List;

/**
 * A student of a class (isy/contact/classmate).
 */
public class ClassmateBean {
    public String name;
    public String depeName;
    public String imId;
    public List<String> roleList;
}
