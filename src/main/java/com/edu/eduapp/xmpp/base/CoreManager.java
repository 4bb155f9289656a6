/*
 * Gives the IM code its server endpoints and the signed-in account's id and token. Endpoints are
 * built by appending fixed paths to CombAppConfig.COMB_IM: requireConfig builds them afresh on
 * each call, while getConfig builds them once per instance and keeps them even if the address
 * changes later. User id and token are read from UserSPUtil on each call, as empty strings when
 * nobody is signed in.
 */
package com.edu.eduapp.xmpp.base;

import android.content.Context;

import com.edu.eduapp.CombAppConfig;
import com.edu.eduapp.utils.share_data.UserSPUtil;

/** The IM core: the IM server's addresses and the signed-in IM user. */
public class CoreManager {
    private final Context context;
    private AppConfig config;

    public CoreManager(Context context) {
        // The application context is kept when there is one, so the instance does not hold on to
        // an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public AppConfig getConfig() {
        if (config == null) config = requireConfig(context);
        return config;
    }

    /** The IM addresses, derived from CombAppConfig.COMB_IM as it is now. */
    public static AppConfig requireConfig(Context ctx) {
        return new AppConfig(CombAppConfig.COMB_IM);
    }

    public static User requireSelf(Context ctx) {
        User user = new User();
        user.userId = UserSPUtil.getString(ctx, "userId");
        return user;
    }

    public static UserStatus requireSelfStatus(Context ctx) {
        UserStatus status = new UserStatus();
        status.accessToken = UserSPUtil.getString(ctx, "accessToken");
        return status;
    }

    public static class AppConfig {
        public final String UPLOAD_URL;
        public final String Collection_ADD;
        public final String alumni_picture;

        AppConfig(String imBase) {
            UPLOAD_URL = imBase + "upload/file";
            Collection_ADD = imBase + "user/emoji/add";
            alumni_picture = imBase + "upload/alumniPicture";
        }
    }

    public static class User {
        public String userId;
    }

    public static class UserStatus {
        public String accessToken;
    }
}
