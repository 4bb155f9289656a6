package com.edu.eduapp.http.bean;

import java.util.List;

/**
 * One level of the department tree (isy/contact/department): its child departments and its people.
 */
public class DepartmentBean {
    public List<ChildDeptBean> childDept;
    public List<UserInfoBean> userInfo;

    public static class ChildDeptBean {
        public String code;
        public String name;
        public int userNum;
    }

    public static class UserInfoBean {
        public String name;
        public String imId;
        public String depeName;
        public List<String> roleList;
    }
}
