package com.edu.eduapp.xmpp.xmpp.helper;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.edu.eduapp.base.MyApplication;

/** Avatar updates of IM accounts: the old picture is not shown again from Glide's memory cache. */
public class AvatarHelper {
    private static final AvatarHelper INSTANCE = new AvatarHelper();

    public static AvatarHelper getInstance() {
        return INSTANCE;
    }

    /** userId's avatar changed: drops the avatars Glide holds in memory. */
    public void updateAvatar(String userId) {
        Runnable clear = () -> Glide.get(MyApplication.getContext()).clearMemory();
        if (Looper.myLooper() == Looper.getMainLooper()) clear.run();
        else new Handler(Looper.getMainLooper()).post(clear);
    }
}
