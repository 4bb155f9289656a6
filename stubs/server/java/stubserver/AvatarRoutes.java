// Stand-in for the back-end server's avatar routes (server stand-in, see README): avatar settings, upload
// and picture (ISY service), and the password change (main server).
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class AvatarRoutes {
    private AvatarRoutes() {}

    public static void register(StubServer s) throws IOException {
        // The seed names the example picture by a path in the repo: serve it like an upload.
        JsonObject config = s.area("avatar").getAsJsonObject("config");
        String example = config == null ? "" : str(config, "picExample");
        if (!example.isEmpty() && !example.startsWith("http")) {
            Path p = Paths.get(example);
            config.addProperty("picExample", Files.isRegularFile(p)
                    ? s.storeFile(p.getFileName().toString(), Files.readAllBytes(p)) : "");
        }

        s.route("GET", "isy/avatar/config/detail", r -> {
            JsonObject c = s.area("avatar").getAsJsonObject("config");
            if (c == null) return StubServer.fail(1002, "未配置头像要求");
            return StubServer.ok(c);
        });

        s.route("POST", "isy/avatar/upload", r -> {
            JsonObject user = user(s, r.param("userId"));
            if (user == null) return StubServer.fail(1001, "用户不存在");
            byte[] edited = r.files == null ? null : r.files.get("editedPic");
            if (edited == null || edited.length == 0) return StubServer.fail(1001, "请选择头像图片");
            user.addProperty("avatar", s.storeFile(name(r, "editedPic"), edited));
            byte[] original = r.files == null ? null : r.files.get("file");
            if (original != null && original.length > 0) {
                user.addProperty("avatarOriginal", s.storeFile(name(r, "file"), original));
            }
            return StubServer.ok(true);
        });

        // isy/avatar/picture?userId=<imAccount>: the picture last uploaded to isy/avatar/upload.
        s.route("GET", "isy/avatar/picture", r -> {
            JsonObject user = user(s, r.param("userId"));
            if (user == null) return StubServer.fail(1001, "用户不存在");
            String url = str(user, "avatar");
            byte[] data = s.fileBytes(url);
            if (data == null) return StubServer.fail(1002, "未上传头像");
            String type = URLConnection.guessContentTypeFromName(url);
            return new StubServer.Raw(type == null ? "image/png" : type, data);
        });

        s.route("POST", "user/changePassword", r -> {
            JsonObject user = s.state().getAsJsonObject("user");
            String loginName = r.param("loginName"), oldPwd = r.param("oldPassword"), newPwd = r.param("newPassword");
            if (user == null || loginName == null || !loginName.equals(str(user, "loginName"))) {
                return StubServer.fail(1001, "用户不存在");
            }
            if (oldPwd == null || !oldPwd.equals(str(user, "password"))) return StubServer.fail(1003, "原密码错误");
            if (newPwd == null || newPwd.isEmpty()) return StubServer.fail(1001, "新密码不能为空");
            String rule = str(user, "passwordRule");
            if (!rule.isEmpty() && !newPwd.matches(rule)) return StubServer.fail(1004, "新密码不符合规则");
            user.addProperty("password", newPwd);
            JsonObject answer = StubServer.ok(null);
            answer.addProperty("msg", "密码修改成功，请重新登录");
            return answer;
        });
    }

    /** The seed user when userId is its imAccount, else null. */
    private static JsonObject user(StubServer s, String userId) {
        JsonObject user = s.state().getAsJsonObject("user");
        return user != null && userId != null && userId.equals(str(user, "imAccount")) ? user : null;
    }

    private static String name(StubServer.Req r, String part) {
        String n = r.fileNames == null ? null : r.fileNames.get(part);
        return n == null || n.isEmpty() ? part + ".png" : n;
    }
}
