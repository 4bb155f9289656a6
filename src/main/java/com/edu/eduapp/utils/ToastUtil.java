/*
 * Shows short toasts through the application context, so a toast never holds on to an activity.
 */
package com.edu.eduapp.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.edu.eduapp.base.MyApplication;

/** Toasts with the application context. */
public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId is resolved through the application context's resources.
     */
    public static void show(@StringRes int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
