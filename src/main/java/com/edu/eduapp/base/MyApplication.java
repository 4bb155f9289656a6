package com.edu.eduapp.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.edu.eduapp.CombAppConfig;
import com.edu.eduapp.DebugUtil;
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
        instance = this;
        MMKV.initialize(this);
        // The saved debug setting points the app at its server from the first request on.
        String comb = DebugUtil.getString(this, "COMB_URL");
        String combIm = DebugUtil.getString(this, "COMB_IM_URL");
        if (!TextUtils.isEmpty(comb)) CombAppConfig.COMB = comb;
        if (!TextUtils.isEmpty(combIm)) CombAppConfig.COMB_IM = combIm;
    }

    /** Clears what sign-in left (user keys, CAS flags, ISY store) and returns to the launcher. */
    public void logout() {
        UserSPUtil.clear(this);
        CASSPUtil.clear(this);
        ISYMMKVUtils.clear();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
