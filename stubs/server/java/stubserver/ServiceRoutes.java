// Stand-in for the back-end server's service-tab routes (server stand-in, see README), computed from the
// "service" state: banner (title, footColor, detailUrl, color -> a stored picture), config (ServiceConfig list;
// "5" = hot subscriptions), roleItems (role id -> subscribed account ids, "*" for any other role), hot (hot
// contents). Relative urls in the state are answered under base().
package stubserver;

import static stubserver.StubServer.esc;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * At registration, each banner or hot item with a hex color gets a generated 64x38 single-color
 * PNG from storeFile, and its url is written into the state as imgUrl or img. The routes then
 * answer copies with color removed and relative urls prefixed by base(). Hot items are filtered by
 * mpId when one is given, take mpName from config "5"'s mpList, and are sorted newest timeSend
 * first.
 */
public final class ServiceRoutes {
    private ServiceRoutes() {
    }

    public static void register(StubServer s) {
        JsonObject service = s.area("service");
        // Banner and hot pictures are stored files, so they are served back (and downloadable) by url.
        for (String key : new String[]{"banner", "hot"}) {
            if (!service.has(key)) continue;
            int i = 0;
            for (JsonElement e : service.getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                i++;
                if (o.has("color")) {
                    o.addProperty(key.equals("banner") ? "imgUrl" : "img",
                            s.storeFile(key + i + ".png", png(o.get("color").getAsString())));
                }
            }
        }

        s.route("GET", "isy/service/config", r -> {
            JsonObject st = s.area("service");
            JsonArray banners = new JsonArray();
            for (JsonElement e : array(st, "banner")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("detailUrl", absolute(s, str(b, "detailUrl")));
                b.remove("color");
                banners.add(b);
            }
            JsonObject result = new JsonObject();
            result.add("banner", banners);
            result.add("config", array(st, "config").deepCopy());
            return StubServer.ok(result);
        });

        s.route("POST", "isy/serviceItemRole/getUserServiceItemList", r -> {
            JsonObject roles = s.area("service").has("roleItems")
                    ? s.area("service").getAsJsonObject("roleItems") : new JsonObject();
            String role = r.param("roleId");
            // A missing or unlisted roleId falls back to the "*" entry; when that is absent too,
            // ids is an empty array.
            JsonElement ids = role != null && roles.has(role) ? roles.get(role) : roles.get("*");
            JsonObject result = new JsonObject();
            result.add("ids", ids == null ? new JsonArray() : ids.deepCopy());
            return StubServer.ok(result);
        });

        s.route("GET", "isy/service/hotList", r -> {
            JsonObject st = s.area("service");
            String mpId = r.param("mpId") == null ? "" : r.param("mpId");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : array(st, "hot")) {
                JsonObject item = e.getAsJsonObject();
                if (!mpId.isEmpty() && !mpId.equals(str(item, "mpId"))) continue;
                JsonObject out = item.deepCopy();
                out.remove("color");
                out.addProperty("url", absolute(s, str(item, "url")));
                JsonObject account = account(st, str(item, "mpId"));
                if (account != null) {
                    out.addProperty("mpNme", str(account, "mpName"));
                    if (account.has("mpType")) out.add("mpType", account.get("mpType"));
                }
                items.add(out);
            }
            items.sort((a, b) -> Long.compare(b.get("timeSend").getAsLong(), a.get("timeSend").getAsLong()));
            JsonArray result = new JsonArray();
            items.forEach(result::add);
            return StubServer.ok(result);
        });

        // The page a banner's or hot item's url opens.
        s.route("GET", "service/article", r -> {
            String id = r.param("id");
            JsonObject st = s.area("service");
            for (String key : new String[]{"banner", "hot"}) {
                for (JsonElement e : array(st, key)) {
                    JsonObject o = e.getAsJsonObject();
                    if (id != null && id.equals(str(o, "id"))) {
                        return StubServer.page(str(o, "title"), "<p>" + esc(str(o, "sub")) + "</p>");
                    }
                }
            }
            return StubServer.fail(404, "no such article");
        });
    }

    private static JsonObject account(JsonObject st, String mpId) {
        for (JsonElement c : array(st, "config")) {
            JsonObject config = c.getAsJsonObject();
            if (!"5".equals(str(config, "id")) || !config.has("mpList")) continue;
            for (JsonElement m : config.getAsJsonArray("mpList")) {
                if (mpId.equals(str(m.getAsJsonObject(), "imId"))) return m.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String absolute(StubServer s, String url) {
        return url.isEmpty() || url.startsWith("http") ? url : s.base() + url;
    }

    private static byte[] png(String rgb) {
        BufferedImage image = new BufferedImage(64, 38, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, 64, 38);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
