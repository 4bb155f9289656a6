// Stand-in for the back-end server's contacts directory routes (server stand-in, see README), computed from
// the "contact" state: departments (code, name, parent "" for the top level), users (userId, keyId, name,
// imId, dept, roles; students also classCode) and classes (code, name, headTeacher userId, teachers
// userIds). Staff are the users without a class.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ContactRoutes {
    private ContactRoutes() {
    }

    public static void register(StubServer s) {
        // One level of the tree: child departments (with their staff count) and the staff of code.
        s.route("GET", "isy/contact/department", r -> {
            String code = r.param("code") == null ? "" : r.param("code");
            if (!code.isEmpty() && find(s, "departments", "code", code) == null) {
                return StubServer.fail(1004, "部门不存在");
            }
            JsonArray childDept = new JsonArray();
            for (JsonElement e : list(s, "departments")) {
                JsonObject d = e.getAsJsonObject();
                if (!code.equals(str(d, "parent"))) continue;
                JsonObject child = new JsonObject();
                child.addProperty("code", str(d, "code"));
                child.addProperty("name", str(d, "name"));
                child.addProperty("userNum", staffCount(s, str(d, "code")));
                childDept.add(child);
            }
            JsonArray userInfo = new JsonArray();
            for (JsonElement e : list(s, "users")) {
                JsonObject u = e.getAsJsonObject();
                if (!u.has("classCode") && code.equals(str(u, "dept"))) userInfo.add(person(s, u));
            }
            JsonObject result = new JsonObject();
            result.add("childDept", childDept);
            result.add("userInfo", userInfo);
            return StubServer.ok(result);
        });

        // The other staff of the user's department.
        s.route("GET", "isy/contact/colleague", r -> {
            JsonObject user = find(s, "users", "userId", r.param("userId"));
            if (user == null) return StubServer.fail(1001, "用户不存在");
            JsonArray result = new JsonArray();
            for (JsonElement e : list(s, "users")) {
                JsonObject u = e.getAsJsonObject();
                if (u != user && !u.has("classCode") && str(u, "dept").equals(str(user, "dept"))) {
                    result.add(person(s, u));
                }
            }
            return StubServer.ok(result);
        });

        // The classes whose head teacher or teacher has this keyId, with their student count.
        s.route("GET", "isy/contact/classTake", r -> {
            JsonObject teacher = find(s, "users", "keyId", r.param("keyId"));
            JsonArray result = new JsonArray();
            if (teacher == null) return StubServer.ok(result);
            String id = str(teacher, "userId");
            for (JsonElement e : list(s, "classes")) {
                JsonObject c = e.getAsJsonObject();
                if (!id.equals(str(c, "headTeacher")) && !contains(c.getAsJsonArray("teachers"), id)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("code", str(c, "code"));
                item.addProperty("name", str(c, "name"));
                item.addProperty("userNum", students(s, str(c, "code"), null).size());
                result.add(item);
            }
            return StubServer.ok(result);
        });

        // scope 1: the user's classmates (without the user); 2: all students of the class.
        // code picks the class, else the user's own class.
        s.route("GET", "isy/contact/classmate", r -> {
            JsonObject user = find(s, "users", "userId", r.param("userId"));
            if (user == null) return StubServer.fail(1001, "用户不存在");
            String code = r.param("code");
            if (code == null || code.isEmpty()) code = str(user, "classCode");
            if (code.isEmpty()) return StubServer.ok(new JsonArray());
            if (find(s, "classes", "code", code) == null) return StubServer.fail(1005, "班级不存在");
            return StubServer.ok(students(s, code, "1".equals(r.param("scope")) ? user : null));
        });

        // The head teacher and the teachers of the user's class.
        s.route("GET", "isy/contact/teacher", r -> {
            JsonObject user = find(s, "users", "userId", r.param("userId"));
            if (user == null) return StubServer.fail(1001, "用户不存在");
            JsonArray result = new JsonArray();
            JsonObject c = find(s, "classes", "code", str(user, "classCode"));
            if (c == null) return StubServer.ok(result);
            JsonArray ids = new JsonArray();
            ids.add(str(c, "headTeacher"));
            if (c.has("teachers")) ids.addAll(c.getAsJsonArray("teachers"));
            for (JsonElement id : ids) {
                JsonObject t = find(s, "users", "userId", id.getAsString());
                if (t != null) result.add(person(s, t));
            }
            return StubServer.ok(result);
        });
    }

    private static JsonArray students(StubServer s, String classCode, JsonObject without) {
        JsonArray result = new JsonArray();
        for (JsonElement e : list(s, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (u != without && classCode.equals(str(u, "classCode"))) result.add(person(s, u));
        }
        return result;
    }

    /** A person row: students show their class, staff their department. */
    private static JsonObject person(StubServer s, JsonObject u) {
        JsonObject p = new JsonObject();
        p.addProperty("name", str(u, "name"));
        p.addProperty("imId", str(u, "imId"));
        JsonObject group = u.has("classCode") ? find(s, "classes", "code", str(u, "classCode"))
                : find(s, "departments", "code", str(u, "dept"));
        p.addProperty("depeName", group == null ? "" : str(group, "name"));
        p.add("roleList", u.has("roles") ? u.getAsJsonArray("roles").deepCopy() : new JsonArray());
        return p;
    }

    /** Staff of the department and of all departments below it. */
    private static int staffCount(StubServer s, String code) {
        int n = 0;
        for (JsonElement e : list(s, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (!u.has("classCode") && code.equals(str(u, "dept"))) n++;
        }
        for (JsonElement e : list(s, "departments")) {
            if (code.equals(str(e.getAsJsonObject(), "parent"))) n += staffCount(s, str(e.getAsJsonObject(), "code"));
        }
        return n;
    }

    private static JsonArray list(StubServer s, String key) {
        JsonObject area = s.area("contact");
        return area.has(key) ? area.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject find(StubServer s, String key, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : list(s, key)) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }
}
