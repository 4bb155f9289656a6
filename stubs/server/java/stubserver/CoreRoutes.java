package stubserver;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/** The core's route: the signed-in user's avatar picture (GlideUtil.setHeadPicture). */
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
            if (url.isEmpty()) return StubServer.fail(1002, "未上传头像");
            // Stored uploads are served outside the route lock, so reading one here does not block.
            URLConnection c = new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                String type = c.getContentType();
                return new StubServer.Raw(type == null ? "image/png" : type, in.readAllBytes());
            }
        });
    }
}
