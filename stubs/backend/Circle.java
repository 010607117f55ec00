/*
 * Stand-in for the app's backend server: the circle (app/msg/*). Posts with text and pictures or a
 * video, the feed, one user's posts, one post with its likes and comments. A practice note synced
 * to the circle (Notes) is a post of msgType NOTES with the note's id; its likes and replies are
 * of kind NOTES (Replies).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Circle {

    private Circle() {
    }

    static void routes(final BackendServer s) {
        Replies.target("MSG", (st, id) -> {
            JsonObject p = find(st.posts(), id);
            return p == null || "NOTES".equals(Store.str(p, "msgType")) ? null : p;
        });
        s.on("app/msg/saveSpaceMsg", r -> save(s.store, r));
        s.on("app/msg/deleteSpaceMsg", r -> delete(s.store, r));
        s.on("app/msg/findSpaceMsgByPage", r -> s.buss(page(s.store, s.store.posts(), null, r)));
        s.on("app/msg/findSpaceMsgByPageNoLogin", r -> s.buss(page(s.store, s.store.posts(), null, r)));
        s.on("app/msg/findSpaceMsgByUser", r -> s.buss(page(s.store, s.store.posts(), Store.str(login(s.store, r), "userId"), r)));
        s.on("app/msg/findSpaceMsgByUserId", r -> s.buss(page(s.store, s.store.posts(), r.get("userId"), r)));
        s.on("app/msg/findSpaceMsgById", r -> s.buss(detail(s.store, r)));
        s.on("app/msg/findSpaceMsgByIdNoLogin", r -> s.buss(detail(s.store, r)));
    }

    static JsonObject login(Store st, Req r) {
        JsonObject u = st.user(r);
        if (u == null) {
            throw new BackendServer.ApiError(401, "请先登录");
        }
        return u;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject x : list) {
            if (id != null && id.equals(Store.str(x, "id"))) {
                return x;
            }
        }
        return null;
    }

    static JsonObject post(Store st, String id) {
        JsonObject p = find(st.posts(), id);
        if (p == null) {
            throw new BackendServer.ApiError(404, "该动态不存在");
        }
        return p;
    }

    private static Object save(Store st, Req r) {
        JsonObject u = login(st, r);
        String content = Store.str(r.body, "msgContent");
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.ApiError(400, "请填写内容");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", st.nextId("M"));
        p.addProperty("userId", Store.str(u, "userId"));
        p.addProperty("msgType", "USER");
        p.addProperty("msgTitle", "");
        p.addProperty("msgContent", content.trim());
        p.add("images", array(r.body, "images"));
        boolean video = r.body.has("video") && r.body.get("video").isJsonObject();
        if (video) {
            p.add("video", r.body.get("video"));
        }
        p.addProperty("hasVideo", video ? 1 : 0);
        p.addProperty("videoImage", "");
        p.addProperty("browseCount", 0);
        p.addProperty("gmtCreated", now());
        st.posts().add(0, p);
        return null;
    }

    private static Object delete(Store st, Req r) {
        JsonObject u = login(st, r);
        JsonObject p = post(st, r.get("id"));
        if (!Store.str(u, "userId").equals(Store.str(p, "userId"))) {
            throw new BackendServer.ApiError(403, "只能删除自己的动态");
        }
        st.posts().remove(p);
        for (JsonObject n : st.notes) {
            if (Store.str(p, "id").equals(Store.str(n, "msgId"))) {
                n.addProperty("isSync", "n");
                n.remove("msgId");
            }
        }
        return null;
    }

    /** A page of the posts, of one user's if userId is set, as the viewer sees them. */
    private static List<JsonObject> page(Store st, List<JsonObject> posts, String userId, Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : posts) {
            if (userId == null || userId.equals(Store.str(p, "userId"))) {
                found.add(p);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Store.page(found, r)) {
            out.add(render(st, p, st.user(r)));
        }
        return out;
    }

    private static JsonObject detail(Store st, Req r) {
        JsonObject p = post(st, r.get("id"));
        p.addProperty("browseCount", p.get("browseCount").getAsInt() + 1);
        return render(st, p, st.user(r));
    }

    /** The post with its author's name and profile, and its likes and comments. */
    private static JsonObject render(Store st, JsonObject p, JsonObject viewer) {
        JsonObject o = p.deepCopy();
        author(st, o);
        social(st, o, viewer);
        return o;
    }

    /** Sets userName and userInfo from the author's record; seeded authors keep their own. */
    static void author(Store st, JsonObject o) {
        for (JsonObject u : st.users) {
            if (Store.str(u, "userId").equals(Store.str(o, "userId"))) {
                o.addProperty("userName", Store.str(u, "nickname"));
                JsonObject info = new JsonObject();
                info.addProperty("avatarUrl", Store.str(u, "avatarUrl"));
                info.addProperty("userTypeName", typeName(Store.str(u, "userType")));
                JsonArray kinds = Users.instruments(st, u);
                for (JsonElement k : kinds) {
                    k.getAsJsonObject().add("kindsName", k.getAsJsonObject().get("kandIdName"));
                }
                info.add("musicalIdsName", kinds);
                o.add("userInfo", info);
            }
        }
    }

    /** Likes and comments (Replies) as the viewer sees them; counts start at 0. */
    static void social(Store st, JsonObject o, JsonObject viewer) {
        for (String key : new String[]{"htiCount", "replyCount"}) {
            o.addProperty(key, o.has(key) ? o.get(key).getAsString() : "0");
        }
        Replies.fill(st, o, Store.str(o, "id"), viewer);
    }

    private static String typeName(String userType) {
        switch (String.valueOf(userType)) {
            case "MERCHANT":
                return "商家";
            case "CRAFTSMAN":
                return "匠人";
            case "TEACHER":
                return "乐师";
            default:
                return "个人";
        }
    }
}
