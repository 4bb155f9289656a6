// Stand-in for the IM server's routes (imApi/; server stand-in, see README): file upload and the user's
// collected expressions.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Answers uploads with the URL that StubServer.storeFile returns and adds emojis to im.collection.
 * Emoji adds are checked only against the seed user's userId and accessToken, and the MD5 secret
 * is compared case-insensitively. Every item is validated before any is added, so one bad item
 * adds nothing.
 */
public final class ImRoutes {
    private ImRoutes() {
    }

    public static void register(StubServer s) {
        s.route("POST", "imApi/upload/file", r -> upload(s, r));
        s.route("POST", "imApi/user/emoji/add", r -> addEmoji(s, r));
    }

    /** Stores the multipart "file" and answers its URL as {data:{images:[{oUrl}]}}. */
    private static Object upload(StubServer s, StubServer.Req r) {
        byte[] data = r.files.get("file");
        if (data == null) return StubServer.imFail("没有上传文件");
        if (data.length == 0) return StubServer.imFail("文件为空");
        JsonObject image = new JsonObject();
        image.addProperty("oUrl", s.storeFile(r.fileNames.get("file"), data));
        JsonArray images = new JsonArray();
        images.add(image);
        JsonObject out = new JsonObject();
        out.add("images", images);
        return StubServer.imOk(out);
    }

    /** Checks secret = MD5(time + userId + access_token) for the seed user, then adds each emoji to im.collection. */
    private static Object addEmoji(StubServer s, StubServer.Req r) throws Exception {
        JsonObject user = s.area("user");
        String userId = str(user, "userId");
        String token = str(user, "accessToken");
        String time = r.param("time");
        String secret = r.param("secret");
        if (time == null || secret == null || !token.equals(r.param("access_token"))
                || !secret.equalsIgnoreCase(md5(time + userId + token))) {
            return StubServer.imFail("接口认证失败");
        }
        JsonArray emojis;
        try {
            JsonElement e = JsonParser.parseString(r.param("emoji") == null ? "" : r.param("emoji"));
            emojis = e.getAsJsonArray();
        } catch (RuntimeException bad) {
            return StubServer.imFail("表情数据错误");
        }
        if (emojis.size() == 0) return StubServer.imFail("表情数据错误");
        JsonObject im = s.area("im");
        if (!im.has("collection")) im.add("collection", new JsonArray());
        JsonArray collection = im.getAsJsonArray("collection");
        // New emojiIds count on from the stored nextEmojiId, starting at 1.
        int next = im.has("nextEmojiId") ? im.get("nextEmojiId").getAsInt() : 1;
        JsonArray added = new JsonArray();
        for (JsonElement e : emojis) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("url")) return StubServer.imFail("表情数据错误");
        }
        for (JsonElement e : emojis) {
            JsonObject item = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) item.add(m.getKey(), m.getValue());
            item.addProperty("emojiId", String.valueOf(next++));
            item.addProperty("userId", userId);
            item.addProperty("createTime", time);
            collection.add(item);
            added.add(item);
        }
        im.addProperty("nextEmojiId", next);
        return StubServer.imOk(added);
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
