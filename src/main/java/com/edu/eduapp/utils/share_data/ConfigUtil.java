package com.edu.eduapp.utils.share_data;

import android.content.Context;
import android.content.SharedPreferences;

/** Data cached from the server (e.g. "banner"); cleared when the server address changes. */
public class ConfigUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** "" when the key is absent. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
