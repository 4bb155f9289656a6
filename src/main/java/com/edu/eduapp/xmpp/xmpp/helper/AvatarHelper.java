package com.edu.eduapp.xmpp.xmpp.helper;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.edu.eduapp.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

/** Keeps when each IM account's avatar last changed, so the old picture is not shown from Glide's memory cache. */
public class AvatarHelper {
    private static final AvatarHelper INSTANCE = new AvatarHelper();
    private final Map<String, Long> updated = new HashMap<>();

    public static AvatarHelper getInstance() {
        return INSTANCE;
    }

    /** Notes the new avatar time of userId and drops the avatars Glide holds in memory. */
    public void updateAvatar(String userId) {
        updated.put(userId, System.currentTimeMillis());
        Runnable clear = () -> Glide.get(MyApplication.getContext()).clearMemory();
        if (Looper.myLooper() == Looper.getMainLooper()) clear.run();
        else new Handler(Looper.getMainLooper()).post(clear);
    }
}
