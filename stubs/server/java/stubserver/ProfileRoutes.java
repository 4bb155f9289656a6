// Stand-in for the profile area's pages on the main server: the help-and-feedback page
// (CombAppConfig.getCombHelperUrl() = COMB + "help/index.html"), built from state.profile.
package stubserver;

import static stubserver.StubServer.esc;
import static stubserver.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ProfileRoutes {
    private ProfileRoutes() {
    }

    public static void register(StubServer s) {
        s.route("GET", "help/index.html", r -> {
            JsonObject p = s.area("profile");
            StringBuilder html = new StringBuilder();
            if (p.has("help")) {
                for (JsonElement e : p.getAsJsonArray("help")) {
                    JsonObject item = e.getAsJsonObject();
                    html.append("<h4>").append(esc(str(item, "q"))).append("</h4><p>").append(esc(str(item, "a"))).append("</p>");
                }
            }
            return StubServer.page(str(p, "helpTitle"), html.toString());
        });
    }
}
