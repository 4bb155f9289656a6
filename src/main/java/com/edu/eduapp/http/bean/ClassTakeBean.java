package com.edu.eduapp.http.bean;

/**
 * A class a teacher takes (isy/contact/classTake), with its student count.
 */
public class ClassTakeBean {
    public String code;
    public String name;
    public int userNum;
}
