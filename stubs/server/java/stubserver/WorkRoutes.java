// Stand-in for the back-end server's workbench routes (server stand-in, see README): the foundConfig
// answer and the column pages (work/column?id=), computed from the "work" seed state.
package stubserver;

import static stubserver.StubServer.esc;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Lists the work state's columns as foundConfig entries that link to work/column?id= under base(),
 * and renders each column's page; an unknown id answers fail(404).
 */
public final class WorkRoutes {
    private WorkRoutes() {
    }

    public static void register(StubServer s) {
        s.route("GET", "isy/foundUser/foundConfig", r -> foundConfig(s));
        s.route("GET", "work/column", r -> columnPage(s, String.valueOf(r.param("id"))));
    }

    private static JsonArray columns(StubServer s) {
        JsonObject work = s.area("work");
        return work.has("columns") && work.get("columns").isJsonArray() ? work.getAsJsonArray("columns") : new JsonArray();
    }

    private static JsonObject foundConfig(StubServer s) {
        JsonArray columnConfig = new JsonArray();
        for (JsonElement e : columns(s)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("columnName", c.get("columnName").getAsString());
            bean.addProperty("columnHref", s.base() + "work/column?id=" + c.get("id").getAsString());
            columnConfig.add(bean);
        }
        JsonObject result = new JsonObject();
        result.add("columnConfig", columnConfig);
        JsonObject work = s.area("work");
        result.add("config", work.has("config") ? work.get("config").deepCopy() : new JsonObject());
        return StubServer.ok(result);
    }

    private static Object columnPage(StubServer s, String id) {
        for (JsonElement e : columns(s)) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(c.get("id").getAsString())) {
                return StubServer.page(c.get("columnName").getAsString(), "<p>" + esc(str(c, "content")) + "</p>");
            }
        }
        return StubServer.fail(404, "no column " + id);
    }
}
