/*
 * Stand-in for the app's backend server: notices (app/sys/notify/*) and the about text
 * (app/sys/about/findSystemAbout). A user's notices are those raised by replies and likes
 * (Store.notify); system messages (seed/systemNotices.json) and the about text (seed/about.json)
 * are seed data, read per user.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Notices {

    private Notices() {
    }

    static void routes(final BackendServer s) {
        s.on("app/sys/notify/findUserNotify", r -> {
            String userId = userId(s, r);
            List<JsonObject> mine = new ArrayList<>();
            for (int i = s.store.notices.size() - 1; i >= 0; i--) {
                JsonObject n = s.store.notices.get(i);
                if (userId.equals(Store.str(n, "userId"))) {
                    JsonObject x = n.deepCopy();
                    x.addProperty("notifyTime", Store.str(n, "gmtCreated"));
                    mine.add(x);
                }
            }
            return s.buss(Store.page(mine, r));
        });
        s.on("app/sys/notify/readNotify", r -> {
            String userId = userId(s, r);
            for (JsonObject n : s.store.notices) {
                if (userId.equals(Store.str(n, "userId")) && Store.str(n, "id").equals(r.get("id"))) {
                    n.addProperty("isRead", "y");
                    return null;
                }
            }
            throw new BackendServer.ApiError(404, "消息不存在");
        });
        s.on("app/sys/notify/findSystemNotifyByPage", r -> {
            String userId = userId(s, r);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.store.seed("systemNotices").getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.remove("content");
                x.addProperty("isRead", s.store.systemRead.contains(userId + "/" + Store.str(x, "id")) ? "y" : "n");
                all.add(x);
            }
            return s.buss(Store.page(all, r));
        });
        s.on("app/sys/notify/readSystemNotify", r -> {
            String userId = userId(s, r);
            for (JsonElement e : s.store.seed("systemNotices").getAsJsonArray()) {
                if (Store.str(e.getAsJsonObject(), "id").equals(r.get("id"))) {
                    s.store.systemRead.add(userId + "/" + r.get("id"));
                    return s.buss(e);
                }
            }
            throw new BackendServer.ApiError(404, "消息不存在");
        });
        s.on("app/sys/about/findSystemAbout", r -> s.buss(s.store.seed("about")));
    }

    private static String userId(BackendServer s, Req r) {
        JsonObject user = s.store.user(r);
        if (user == null) {
            throw new BackendServer.ApiError(401, "请先登录");
        }
        return Store.str(user, "userId");
    }
}
