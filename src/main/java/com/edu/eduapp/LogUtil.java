/*
 * Logs errors tagged by the class's simple name; a null message logs as "null".
 */
package com.edu.eduapp;

import android.util.Log;

public class LogUtil {
    public static void e(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), String.valueOf(msg));
    }
}
