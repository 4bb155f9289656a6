package com.edu.eduapp.utils.share_data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.edu.eduapp.utils.ToastUtil;

/** The signed-in user's keys (userId, userName, identity, keyId, imAccount, accessToken...). */
public class UserSPUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /** "" when the key is absent, never null. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** A visitor: nobody signed in. */
    public static boolean notLogin(Context context) {
        return TextUtils.isEmpty(getString(context, "userId"));
    }

    /** True (after telling the user) when a visitor tries a signed-in feature. */
    public static boolean notAllowAccessTo(Context context) {
        if (notLogin(context)) {
            ToastUtil.show("请先登录后使用");
            return true;
        }
        return false;
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
