/*
 * Checks connectivity through ConnectivityManager and shows the standard no-network toast.
 */
package com.edu.eduapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * Returns false when the connectivity service is missing or no network is active, and true
     * only for a connected active network.
     */
    public static boolean isNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The no-network case: tells the user. */
    public static void intent(Context context) {
        // context is unused; the toast always goes through ToastUtil's application context.
        ToastUtil.show("网络不可用，请检查网络设置");
    }
}
