// Stand-in for the back-end server's alumni-circle routes (server stand-in, see README): open flag,
// profiles, agreement text, labels, posts (paged by startActionId, filtered by lableId), message counts,
// managed accounts and the avatar upload, all computed from the "alumni" seed state.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AlumniRoutes {
    private static final String ISY = "isy/alumni/";

    private AlumniRoutes() {
    }

    public static void register(StubServer s) {
        s.route("GET", ISY + "isOpen", r -> isOpen(s));
        s.route("GET", ISY + "isInit", r -> isInit(s, r));
        s.route("GET", ISY + "contract", r -> contract(s));
        s.route("POST", ISY + "saveInfo", r -> saveInfo(s, r));
        s.route("GET", ISY + "visitorList", r -> visitorList(s));
        s.route("POST", ISY + "list", r -> list(s, r));
        s.route("GET", ISY + "myMpList", r -> StubServer.ok(byUser(s, "mpList", r.param("userId"), new JsonArray())));
        s.route("GET", ISY + "labels", r -> StubServer.ok(array(s, "labels")));
        s.route("GET", ISY + "newMsg", r -> newMsg(s, r));
        s.route("GET", ISY + "dyDetail", r -> dyDetail(s, r));
        s.route("POST", "imApi/upload/alumniPicture", r -> upload(s, r));
    }

    private static JsonObject alumni(StubServer s) {
        return s.area("alumni");
    }

    private static JsonArray array(StubServer s, String key) {
        JsonObject a = alumni(s);
        if (!a.has(key) || !a.get(key).isJsonArray()) a.add(key, new JsonArray());
        return a.getAsJsonArray(key);
    }

    private static JsonObject object(StubServer s, String key) {
        JsonObject a = alumni(s);
        if (!a.has(key) || !a.get(key).isJsonObject()) a.add(key, new JsonObject());
        return a.getAsJsonObject(key);
    }

    private static JsonElement byUser(StubServer s, String key, String userId, JsonElement absent) {
        JsonObject map = object(s, key);
        return userId != null && map.has(userId) ? map.get(userId) : absent;
    }

    private static JsonObject isOpen(StubServer s) {
        JsonObject a = alumni(s);
        boolean open = !a.has("open") || a.get("open").getAsBoolean();
        JsonObject result = new JsonObject();
        result.addProperty("open", open);
        if (!open) result.addProperty("msg", str(a, "closedMsg"));
        return StubServer.ok(result);
    }

    private static JsonObject isInit(StubServer s, StubServer.Req r) {
        String userId = r.param("userId");
        if (userId == null || userId.isEmpty()) return StubServer.fail(401, "请先登录");
        return StubServer.ok(byUser(s, "profiles", userId, null));
    }

    private static JsonObject contract(StubServer s) {
        JsonObject result = new JsonObject();
        result.addProperty("content", str(alumni(s), "contract"));
        return StubServer.ok(result);
    }

    private static JsonObject saveInfo(StubServer s, StubServer.Req r) {
        String userId = r.param("userId");
        String nickname = r.param("nickname");
        if (userId == null || userId.isEmpty()) return StubServer.fail(401, "请先登录");
        if (nickname == null || nickname.trim().isEmpty()) return StubServer.fail(1001, "昵称不能为空");
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", userId);
        profile.addProperty("nickname", nickname.trim());
        profile.addProperty("sign", r.param("sign") == null ? "" : r.param("sign"));
        profile.addProperty("photo", r.param("photo") == null ? "" : r.param("photo"));
        object(s, "profiles").add(userId, profile);
        return StubServer.ok(profile);
    }

    /** Posts newest first (highest id first). */
    private static List<JsonObject> posts(StubServer s) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : array(s, "posts")) posts.add(e.getAsJsonObject());
        posts.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return posts;
    }

    private static JsonObject withLabelName(StubServer s, JsonObject post) {
        JsonObject copy = post.deepCopy();
        int lableId = post.has("lableId") ? post.get("lableId").getAsInt() : 0;
        for (JsonElement l : array(s, "labels")) {
            if (l.getAsJsonObject().get("id").getAsInt() == lableId) {
                copy.addProperty("lableName", str(l.getAsJsonObject(), "content"));
            }
        }
        return copy;
    }

    private static JsonObject visitorList(StubServer s) {
        JsonObject a = alumni(s);
        int size = a.has("visitorSize") ? a.get("visitorSize").getAsInt() : 10;
        JsonArray page = new JsonArray();
        for (JsonObject p : posts(s)) {
            if (page.size() >= size) break;
            page.add(withLabelName(s, p));
        }
        return StubServer.ok(page);
    }

    private static JsonObject list(StubServer s, StubServer.Req r) {
        String start = r.param("startActionId");
        String lable = r.param("lableId");
        String pageSize = r.param("pageSize");
        int size = pageSize == null || pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        int lableId = lable == null || lable.isEmpty() ? 0 : Integer.parseInt(lable);
        long before = start == null || start.isEmpty() ? Long.MAX_VALUE : Long.parseLong(start);
        JsonArray page = new JsonArray();
        for (JsonObject p : posts(s)) {
            if (page.size() >= size) break;
            if (p.get("id").getAsLong() >= before) continue;
            if (lableId != 0 && (!p.has("lableId") || p.get("lableId").getAsInt() != lableId)) continue;
            page.add(withLabelName(s, p));
        }
        return StubServer.ok(page);
    }

    private static JsonObject newMsg(StubServer s, StubServer.Req r) {
        JsonObject result = new JsonObject();
        result.addProperty("num", byUser(s, "newMsg", r.param("userId"), new com.google.gson.JsonPrimitive(0)).getAsInt());
        return StubServer.ok(result);
    }

    private static JsonObject dyDetail(StubServer s, StubServer.Req r) {
        String dyId = r.param("dyId");
        for (JsonObject p : posts(s)) {
            if (p.get("id").getAsString().equals(dyId)) return StubServer.ok(withLabelName(s, p));
        }
        return StubServer.ok(null);
    }

    private static JsonObject upload(StubServer s, StubServer.Req r) {
        JsonArray images = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String name = r.fileNames.getOrDefault(f.getKey(), "picture.jpg");
            JsonObject image = new JsonObject();
            image.addProperty("oUrl", s.storeFile(name, f.getValue()));
            images.add(image);
        }
        if (images.size() == 0) return StubServer.imFail("没有上传图片");
        JsonObject data = new JsonObject();
        data.add("images", images);
        return StubServer.imOk(data);
    }
}
