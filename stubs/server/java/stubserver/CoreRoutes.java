// Stand-in for the back-end server's core route (server stand-in, see README): the signed-in user's avatar
// picture (GlideUtil.setHeadPicture).
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLConnection;

public final class CoreRoutes {
    private CoreRoutes() {}

    public static void register(StubServer s) {
        // isy/avatar/picture?userId=<imAccount>: the picture last uploaded to isy/avatar/upload.
        s.route("GET", "isy/avatar/picture", r -> {
            JsonObject user = s.state().getAsJsonObject("user");
            String userId = r.param("userId");
            if (user == null || userId == null || !user.has("imAccount")
                    || !userId.equals(user.get("imAccount").getAsString())) {
                return StubServer.fail(1001, "用户不存在");
            }
            String url = user.has("avatar") ? user.get("avatar").getAsString() : "";
            byte[] data = s.fileBytes(url);
            if (data == null) return StubServer.fail(1002, "未上传头像");
            String type = URLConnection.guessContentTypeFromName(url);
            return new StubServer.Raw(type == null ? "image/png" : type, data);
        });
    }
}
