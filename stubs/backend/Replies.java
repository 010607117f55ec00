/*
 * Stand-in for the app's backend server: likes and replies (app/reply/*), for whatever is liked
 * or commented on. A target is found by its id (HitMsgBody / ReplyInfoMsgBody infoId) among the
 * kinds each area registers with target(kind, finder), so ids must not repeat across kinds:
 *   "INFO"  a listing (Listings; ids "L..."),
 *   "MSG"   a circle post,
 *   "NOTES" a practice note.
 * The kind, not the request's infoType (the app sends "INFO" from listings, "MSG" from posts and
 * note replies, "info" from note likes), names the notices: kind + "HTI" or kind + "REPLY", with
 * otherId the target's id, raised for the target's owner (its userId) and for the author of the
 * reply answered, never for oneself. The target's htiCount and replyCount follow. An area's detail
 * reply gets htiList, replyList and isHti from fill(); a liker's id is the liker's userId.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;

final class Replies {

    private static final Map<String, BiFunction<Store, String, JsonObject>> TARGETS = new LinkedHashMap<>();

    private Replies() {
    }

    /** Registers where targets of a kind are found: the finder returns the one with the id, or null. */
    static synchronized void target(String kind, BiFunction<Store, String, JsonObject> finder) {
        TARGETS.put(kind, finder);
    }

    static void routes(final BackendServer s) {
        s.on("app/reply/hitMsg", r -> {
            JsonObject user = login(s.store, r);
            String infoId = r.get("infoId");
            String kind = kind(s.store, infoId);
            JsonObject target = TARGETS.get(kind).apply(s.store, infoId);
            JsonObject hit = null;
            for (JsonObject h : s.store.hits) {
                if (infoId.equals(Store.str(h, "infoId")) && Store.str(user, "userId").equals(Store.str(h, "userId"))) {
                    hit = h;
                }
            }
            if (hit != null) {
                s.store.hits.remove(hit);
                count(target, "htiCount", -1);
            } else {
                hit = new JsonObject();
                hit.addProperty("infoId", infoId);
                hit.addProperty("infoType", r.get("infoType"));
                hit.addProperty("userId", Store.str(user, "userId"));
                s.store.hits.add(hit);
                count(target, "htiCount", 1);
                tell(s.store, user, Store.str(target, "userId"), kind + "HTI", infoId, "收到新的点赞", name(user) + " 赞了你的发布");
            }
            return null;
        });
        s.on("app/reply/replyInfoMsg", r -> {
            JsonObject user = login(s.store, r);
            String infoId = r.get("infoId");
            String text = r.get("replyInfo");
            if (text == null || text.trim().isEmpty()) {
                throw new BackendServer.ApiError(400, "请输入评论内容");
            }
            String kind = kind(s.store, infoId);
            JsonObject target = TARGETS.get(kind).apply(s.store, infoId);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", s.store.nextId("R"));
            reply.addProperty("infoId", infoId);
            reply.addProperty("infoType", r.get("infoType"));
            reply.addProperty("userId", Store.str(user, "userId"));
            reply.addProperty("replyType", "USER");
            reply.addProperty("replyInfo", text);
            reply.addProperty("gmtCreated", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            String parentId = r.get("parentId");
            if (parentId != null && !parentId.isEmpty()) {
                JsonObject parent = reply(s.store, parentId);
                if (parent == null || !infoId.equals(Store.str(parent, "infoId"))) {
                    throw new BackendServer.ApiError(404, "评论不存在");
                }
                reply.addProperty("parentId", parentId);
                reply.addProperty("rootId", parent.has("rootId") ? Store.str(parent, "rootId") : parentId);
                if (!Objects.equals(Store.str(parent, "userId"), Store.str(target, "userId"))) {
                    tell(s.store, user, Store.str(parent, "userId"), kind + "REPLY", infoId, "收到新的回复", name(user) + "：" + text);
                }
            }
            s.store.replies.add(reply);
            count(target, "replyCount", 1);
            tell(s.store, user, Store.str(target, "userId"), kind + "REPLY", infoId, "收到新的评论", name(user) + "：" + text);
            return null;
        });
    }

    /**
     * Adds to a detail reply the target's likers (htiList), its comments with their replies
     * (replyList) and whether the user, if any, liked it (isHti "y" or "n").
     */
    static void fill(Store store, JsonObject out, String infoId, JsonObject user) {
        JsonArray likers = new JsonArray();
        String isHti = "n";
        for (JsonObject h : store.hits) {
            if (infoId.equals(Store.str(h, "infoId"))) {
                JsonObject liker = person(store, Store.str(h, "userId"), "avatarUrl");
                liker.addProperty("id", Store.str(h, "userId"));
                likers.add(liker);
                if (user != null && Store.str(user, "userId").equals(Store.str(h, "userId"))) {
                    isHti = "y";
                }
            }
        }
        JsonArray comments = new JsonArray();
        for (JsonObject c : store.replies) {
            if (infoId.equals(Store.str(c, "infoId")) && !c.has("parentId")) {
                JsonObject comment = shown(store, c);
                JsonArray answers = new JsonArray();
                for (JsonObject a : store.replies) {
                    if (Store.str(c, "id").equals(Store.str(a, "rootId"))) {
                        JsonObject answer = shown(store, a);
                        answer.addProperty("replyName", name(user(store, Store.str(reply(store, Store.str(a, "parentId")), "userId"))));
                        answers.add(answer);
                    }
                }
                comment.add("replyList", answers);
                comments.add(comment);
            }
        }
        out.add("htiList", likers);
        out.add("replyList", comments);
        out.addProperty("isHti", isHti);
    }

    static JsonObject login(Store store, Req r) {
        JsonObject user = store.user(r);
        if (user == null) {
            throw new BackendServer.ApiError(401, "请先登录");
        }
        return user;
    }

    private static String kind(Store store, String infoId) {
        synchronized (Replies.class) {
            for (Map.Entry<String, BiFunction<Store, String, JsonObject>> e : TARGETS.entrySet()) {
                if (infoId != null && e.getValue().apply(store, infoId) != null) {
                    return e.getKey();
                }
            }
        }
        throw new BackendServer.ApiError(404, "内容不存在");
    }

    private static void count(JsonObject target, String key, int delta) {
        String n = Store.str(target, key);
        target.addProperty(key, Math.max(0, (n == null ? 0 : Integer.parseInt(n)) + delta));
    }

    private static void tell(Store store, JsonObject from, String to, String type, String infoId, String title, String body) {
        if (to != null && !to.equals(Store.str(from, "userId"))) {
            store.notify(to, type, infoId, title, body);
        }
    }

    private static JsonObject reply(Store store, String id) {
        for (JsonObject x : store.replies) {
            if (Objects.equals(id, Store.str(x, "id"))) {
                return x;
            }
        }
        return null;
    }

    private static JsonObject user(Store store, String userId) {
        for (JsonObject u : store.users) {
            if (Objects.equals(userId, Store.str(u, "userId"))) {
                return u;
            }
        }
        return null;
    }

    private static String name(JsonObject user) {
        return user == null ? "" : Store.str(user, "nickname");
    }

    /** The user's public face: userId, userName, the avatar under avatarKey and introduce. */
    private static JsonObject person(Store store, String userId, String avatarKey) {
        JsonObject u = user(store, userId);
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("userName", name(u));
        p.addProperty(avatarKey, u == null ? "" : Store.str(u, "avatarUrl"));
        p.addProperty("introduce", u == null ? "" : Store.str(u, "introduce"));
        return p;
    }

    private static JsonObject shown(Store store, JsonObject reply) {
        JsonObject x = person(store, Store.str(reply, "userId"), "userAvatarUrl");
        for (String key : new String[]{"id", "replyType", "replyInfo", "gmtCreated"}) {
            x.add(key, reply.get(key));
        }
        return x;
    }
}
