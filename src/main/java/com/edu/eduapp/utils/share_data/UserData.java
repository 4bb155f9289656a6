package com.edu.eduapp.utils.share_data;

import android.content.Context;

/** Per-user stored data, one preferences file per userId. */
public class UserData {
    private static final UserData INSTANCE = new UserData();

    public static UserData getInstance() {
        return INSTANCE;
    }

    /** Wipes what is stored for that user. */
    public void clear(Context context, String userId) {
        context.getSharedPreferences("user_data_" + userId, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
