/*
 * Writes string values to the private "hh_sp" preferences file. apply() saves them in the
 * background, and a null context makes the call do nothing.
 */
package com.edu.eduapp.function.homepage.work.api;

import android.content.Context;

/** The workbench's saved values ("error_tip", "columnName"). */
public final class HHSPUtil {
    private static final String NAME = "hh_sp";

    private HHSPUtil() {
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
