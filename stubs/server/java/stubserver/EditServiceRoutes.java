// Stand-in for the back-end server's "edit my services" routes (server stand-in, see README), computed from
// the "editService" state: categories (name, serviceInfo: services with id, serviceName, serviceIcon,
// serviceUrl, shelfLabel) and mine (userId -> list of {serviceId, sortNum}). isy/service/save replaces the
// user's list, so the next isy/service/my answers the saved services in sortNum order.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the service hall, a user's saved services and saves of that list from the editService
 * state. A save replaces the user's whole list. The "my" route sorts by sortNum, where a missing
 * or non-numeric value sorts last as Integer.MAX_VALUE, and it drops ids that no longer appear in
 * any category.
 */
public final class EditServiceRoutes {
    private EditServiceRoutes() {
    }

    public static void register(StubServer s) {
        s.route("GET", "isy/service/all", r -> StubServer.ok(categories(s).deepCopy()));

        s.route("GET", "isy/service/my", r -> {
            String userId = r.param("userId");
            if (userId == null || userId.isEmpty()) return StubServer.fail(1001, "请先登录");
            JsonObject mine = mine(s);
            List<JsonObject> entries = new ArrayList<>();
            if (mine.has(userId)) {
                for (JsonElement e : mine.getAsJsonArray(userId)) entries.add(e.getAsJsonObject());
            }
            entries.sort((a, b) -> Integer.compare(sortNum(a), sortNum(b)));
            JsonArray result = new JsonArray();
            for (JsonObject entry : entries) {
                JsonObject service = service(s, entry.get("serviceId").getAsString());
                if (service == null) continue; // a service taken off the hall is no longer answered
                JsonObject my = new JsonObject();
                my.addProperty("type", 0);
                my.add("serviceInfoVO", service.deepCopy());
                result.add(my);
            }
            return StubServer.ok(result);
        });

        s.route("POST", "isy/service/save", r -> {
            if (r.json == null || !r.json.isJsonObject()) return StubServer.fail(1003, "参数错误");
            JsonObject body = r.json.getAsJsonObject();
            String userId = body.has("userId") ? body.get("userId").getAsString() : "";
            if (userId.isEmpty()) return StubServer.fail(1001, "请先登录");
            JsonArray list = body.has("serviceArray") ? body.getAsJsonArray("serviceArray") : new JsonArray();
            JsonArray saved = new JsonArray();
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                String id = item.has("serviceId") ? item.get("serviceId").getAsString() : "";
                // One unknown id fails the whole save and leaves the stored list unchanged.
                if (service(s, id) == null) return StubServer.fail(1004, "服务不存在：" + id);
                JsonObject entry = new JsonObject();
                entry.addProperty("serviceId", id);
                entry.addProperty("sortNum", sortNum(item));
                saved.add(entry);
            }
            mine(s).add(userId, saved);
            return StubServer.ok(null);
        });
    }

    private static JsonArray categories(StubServer s) {
        JsonObject area = s.area("editService");
        return area.has("categories") ? area.getAsJsonArray("categories") : new JsonArray();
    }

    private static JsonObject mine(StubServer s) {
        JsonObject area = s.area("editService");
        if (!area.has("mine")) area.add("mine", new JsonObject());
        return area.getAsJsonObject("mine");
    }

    private static JsonObject service(StubServer s, String id) {
        for (JsonElement c : categories(s)) {
            JsonObject category = c.getAsJsonObject();
            if (!category.has("serviceInfo")) continue;
            for (JsonElement e : category.getAsJsonArray("serviceInfo")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int sortNum(JsonObject o) {
        try {
            return Integer.parseInt(o.get("sortNum").getAsString());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }
}
