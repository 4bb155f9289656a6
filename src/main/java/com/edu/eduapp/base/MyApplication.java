/*
 * Keeps the application instance for static access and initialises MMKV at start-up. logout wipes
 * the sign-in data from the user store, the CAS store and the ISY store, then restarts the app at
 * SplashActivity in a fresh task.
 */
package com.edu.eduapp.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.edu.eduapp.function.homepage.isy.ISYMMKVUtils;
import com.edu.eduapp.function.login.SplashActivity;
import com.edu.eduapp.utils.share_data.CASSPUtil;
import com.edu.eduapp.utils.share_data.UserSPUtil;
import com.tencent.mmkv.MMKV;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getContext return null until this line has run.
        instance = this;
        MMKV.initialize(this);
    }

    /** Clears what sign-in left (user keys, CAS flags, ISY store) and returns to the launcher. */
    public void logout() {
        UserSPUtil.clear(this);
        CASSPUtil.clear(this);
        ISYMMKVUtils.clear();
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK is needed to start an activity from an application context, and CLEAR_TASK
        // drops the old screens so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
