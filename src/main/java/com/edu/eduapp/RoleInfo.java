package com.edu.eduapp;

import android.content.Context;

import com.edu.eduapp.utils.share_data.UserSPUtil;

public class RoleInfo {
    /** The current user's ISY role: the identity sign-in stored ("" for a visitor). */
    public static String getISYRole(Context context) {
        return UserSPUtil.getString(context, "identity");
    }
}
