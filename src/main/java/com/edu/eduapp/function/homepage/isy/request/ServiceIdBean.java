package com.edu.eduapp.function.homepage.isy.request;

import java.util.List;

/** Answer of serviceItemRole/getUserServiceItemList: the subscription account ids of the user's role. */
public class ServiceIdBean {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }
}
