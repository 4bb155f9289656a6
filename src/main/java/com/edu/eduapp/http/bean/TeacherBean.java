package com.edu.eduapp.http.bean;

import java.util.List;

/**
 * A head teacher or teacher of the user's class (isy/contact/teacher).
 */
public class TeacherBean {
    public String name;
    public String depeName;
    public String imId;
    public List<String> roleList;
}
