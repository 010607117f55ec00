/*
 * Stand-in for the app's backend server: practice notes (app/notes/*). A user's notes (practice
 * times, content, insight, pictures); syncing one posts it to the circle (Circle) as a post of
 * msgType NOTES whose id is the note's, kept in the note as msgId. Likes and replies (kind NOTES)
 * count on that post once synced, else on the note.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Notes {

    private Notes() {
    }

    static void routes(final BackendServer s) {
        Replies.target("NOTES", (st, id) -> {
            JsonObject p = Circle.find(st.posts(), id);
            return p != null ? p : Circle.find(st.notes, id);
        });
        s.on("app/notes/findNotesInfoByPage", r -> s.buss(Store.page(mine(s.store, Circle.login(s.store, r)), r)));
        s.on("app/notes/findNotesInfoById", r -> s.buss(detail(s.store, r)));
        s.on("app/notes/saveNotesInfo", r -> save(s.store, r));
        s.on("app/notes/deleteNotes", r -> delete(s.store, r));
        s.on("app/notes/syncNotes", r -> sync(s.store, own(s.store, r)));
    }

    private static List<JsonObject> mine(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.notes) {
            if (Store.str(u, "userId").equals(Store.str(n, "userId"))) {
                out.add(n);
            }
        }
        return out;
    }

    /** The request's note (by id) of the logged-in user. */
    private static JsonObject own(Store st, Req r) {
        String id = r.get("id");
        for (JsonObject n : mine(st, Circle.login(st, r))) {
            if (id != null && id.equals(Store.str(n, "id"))) {
                return n;
            }
        }
        throw new BackendServer.ApiError(404, "该笔记不存在");
    }

    /** A note by its id or, once synced, by its post's id, with its likes and comments. */
    private static JsonObject detail(Store st, Req r) {
        JsonObject u = Circle.login(st, r);
        String id = r.get("id");
        for (JsonObject n : st.notes) {
            if (id != null && (id.equals(Store.str(n, "id")) || id.equals(Store.str(n, "msgId")))) {
                JsonObject o = n.deepCopy();
                Circle.author(st, o);
                Circle.social(st, o, u);
                if (o.has("userInfo")) {
                    o.getAsJsonObject("userInfo").add("replyList", o.get("replyList"));
                }
                return o;
            }
        }
        throw new BackendServer.ApiError(404, "该笔记不存在");
    }

    private static Object save(Store st, Req r) {
        JsonObject u = Circle.login(st, r);
        String content = Store.str(r.body, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.ApiError(400, "请填写练琴内容");
        }
        long begin = r.body.has("beginTime") ? r.body.get("beginTime").getAsLong() : 0;
        long end = r.body.has("endTime") ? r.body.get("endTime").getAsLong() : 0;
        if (begin <= 0 || end <= begin) {
            throw new BackendServer.ApiError(400, "开始时间必须早于结束时间");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject n = new JsonObject();
        n.addProperty("id", st.nextId("N"));
        n.addProperty("userId", Store.str(u, "userId"));
        n.addProperty("content", content.trim());
        n.addProperty("insight", String.valueOf(Store.str(r.body, "insight")).trim());
        n.addProperty("beginTime", f.format(new Date(begin)));
        n.addProperty("endTime", f.format(new Date(end)));
        n.add("images", Circle.array(r.body, "images"));
        n.addProperty("isSync", "n");
        n.addProperty("gmtCreated", Circle.now());
        st.notes.add(0, n);
        return "y".equals(Store.str(r.body, "isSync")) ? sync(st, n) : null;
    }

    private static Object delete(Store st, Req r) {
        JsonObject n = own(st, r);
        st.notes.remove(n);
        st.posts().removeIf(p -> Store.str(p, "id").equals(Store.str(n, "msgId")));
        return null;
    }

    private static Object sync(Store st, JsonObject n) {
        if ("y".equals(Store.str(n, "isSync"))) {
            throw new BackendServer.ApiError(400, "该笔记已同步到圈子");
        }
        JsonObject p = new JsonObject();
        for (String key : new String[]{"id", "userId", "beginTime", "endTime", "images"}) {
            p.add(key, n.get(key).deepCopy());
        }
        p.addProperty("msgType", "NOTES");
        p.addProperty("msgTitle", Store.str(n, "content"));
        p.addProperty("msgContent", Store.str(n, "insight"));
        p.addProperty("hasVideo", 0);
        p.addProperty("videoImage", "");
        p.addProperty("browseCount", 0);
        p.addProperty("gmtCreated", Circle.now());
        st.posts().add(0, p);
        n.addProperty("isSync", "y");
        n.add("msgId", n.get("id"));
        return null;
    }
}
