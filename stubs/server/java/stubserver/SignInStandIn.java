// Stand-in for the CAS sign-in (a sign-in service, not rebuilt): leaves on the phone what a real sign-in of
// the server stand-in's seed user (state "user") leaves, through the app's own utilities: the user's keys in
// UserSPUtil, CASSPUtil openCas/isSelfCas, and ISYMMKVUtils.saveInfo(CASLoginBean).
package stubserver;

import static stubserver.StubServer.str;

import android.content.Context;

import com.edu.eduapp.function.homepage.isy.ISYMMKVUtils;
import com.edu.eduapp.utils.share_data.CASSPUtil;
import com.edu.eduapp.utils.share_data.UserSPUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.edu.facefingerprint.httpnetwork.bean.CASLoginBean;

import java.util.Map;

public final class SignInStandIn {
    private SignInStandIn() {}

    public static void signIn(Context ctx, StubServer server) {
        JsonObject user = server.state().getAsJsonObject("user");
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            String key = e.getKey();
            JsonElement v = e.getValue();
            if (!v.isJsonPrimitive() || v.getAsJsonPrimitive().isBoolean()) continue;
            if (key.equals("password") || key.equals("passwordRule") || key.equals("passwordTip")) continue;
            UserSPUtil.putString(ctx, key, v.getAsString());
        }
        CASSPUtil.putBoolean(ctx, "openCas", bool(user, "openCas"));
        CASSPUtil.putBoolean(ctx, "isSelfCas", bool(user, "isSelfCas"));
        CASLoginBean bean = new CASLoginBean();
        bean.setChangeTip(bool(user, "changeTip"));
        bean.setPasswordRule(str(user, "passwordRule"));
        bean.setRegularRemarksTips(str(user, "passwordTip"));
        bean.setLoginName(str(user, "loginName"));
        ISYMMKVUtils.saveInfo(bean);
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }
}
