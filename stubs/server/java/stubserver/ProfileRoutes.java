// Stand-in for the profile area's pages on the main server: the help-and-feedback page
// (CombAppConfig.getCombHelperUrl() = COMB + "help/index.html"), built from state.profile.
package stubserver;

import static stubserver.StubServer.esc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class ProfileRoutes {
    private ProfileRoutes() {
    }

    public static void register(StubServer s) {
        s.route("GET", "help/index.html", r -> {
            JsonObject p = s.area("profile");
            String title = p.has("helpTitle") ? p.get("helpTitle").getAsString() : "";
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(title)).append("</title></head><body><h2>").append(esc(title)).append("</h2>");
            if (p.has("help")) {
                for (JsonElement e : p.getAsJsonArray("help")) {
                    JsonObject item = e.getAsJsonObject();
                    html.append("<h4>").append(esc(item.get("q").getAsString())).append("</h4><p>")
                            .append(esc(item.get("a").getAsString())).append("</p>");
                }
            }
            html.append("</body></html>");
            return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });
    }
}
