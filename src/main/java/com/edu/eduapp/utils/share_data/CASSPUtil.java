/*
 * Stores boolean sign-in flags in the private preferences file "cas_info".
 */
package com.edu.eduapp.utils.share_data;

import android.content.Context;
import android.content.SharedPreferences;

/** CAS sign-in flags (openCas, isSelfCas). */
public class CASSPUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("cas_info", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A key never written reads as false.
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk asynchronously, but reads see the new value at once.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void clear(Context context) {
        // Removes every key in this file, so both flags read false afterwards.
        sp(context).edit().clear().apply();
    }
}
