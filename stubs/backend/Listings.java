/*
 * Stand-in for the app's backend server: listings (app/information/*) beyond the public page:
 * a listing's detail, publishing and editing, deleting, favourites, a user's listings. Listings
 * are the likes' and replies' "INFO" targets (see Replies).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Listings {

    private static final String[] FIELDS = {"city", "contact", "district", "infoKindsId", "infoKindsChildId",
            "latitude", "longitude", "memo", "musicKindsId", "musicKindsChildId", "place", "price"};

    private Listings() {
    }

    static void routes(final BackendServer s) {
        Replies.target("INFO", Listings::find);
        s.on("app/information/findInformationById", r -> s.buss(detail(s.store, r, null)));
        s.on("app/information/findInformationByIdLogin", r -> s.buss(detail(s.store, r, Replies.login(s.store, r))));
        s.on("app/information/saveInformation", r -> {
            JsonObject user = Replies.login(s.store, r);
            String id = Store.str(r.body, "id");
            JsonObject x;
            if (id == null || id.isEmpty()) {
                x = new JsonObject();
                x.addProperty("id", s.store.nextId("L"));
                x.addProperty("userId", Store.str(user, "userId"));
                x.addProperty("htiCount", 0);
                x.addProperty("replyCount", 0);
                x.addProperty("videoImage", "");
                x.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                s.store.listings().add(0, x);
            } else {
                x = own(s.store, id, user);
            }
            x.addProperty("userName", Store.str(user, "nickname"));
            x.addProperty("avatarUrl", Store.str(user, "avatarUrl"));
            for (String key : FIELDS) {
                x.addProperty(key, Store.str(r.body, key));
            }
            x.add("images", r.body.has("images") ? r.body.get("images") : new com.google.gson.JsonArray());
            x.add("video", r.body.get("video"));
            JsonObject kinds = s.store.seed("kinds").getAsJsonObject();
            name(x, kinds, "infoKinds", "infoKindsId", "infoKindsChildId");
            name(x, kinds, "musicalKinds", "musicKindsId", "musicKindsChildId");
            return null;
        });
        s.on("app/information/deleteInformationById", r -> {
            s.store.listings().remove(own(s.store, r.get("infoId"), Replies.login(s.store, r)));
            return null;
        });
        s.on("app/information/enshirneInfoById", r -> {
            JsonObject user = Replies.login(s.store, r);
            String infoId = r.get("infoId");
            if (find(s.store, infoId) == null) {
                throw new BackendServer.ApiError(404, "信息不存在");
            }
            JsonObject e = enshrine(s.store, user, infoId);
            if (e != null) {
                s.store.enshrines.remove(e);
            } else {
                e = new JsonObject();
                e.addProperty("userId", Store.str(user, "userId"));
                e.addProperty("infoId", infoId);
                s.store.enshrines.add(e);
            }
            return null;
        });
        s.on("app/information/findUserEnshrineByPage", r -> {
            JsonObject user = Replies.login(s.store, r);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject e : s.store.enshrines) {
                if (Store.str(user, "userId").equals(Store.str(e, "userId"))) {
                    JsonObject x = new JsonObject();
                    x.addProperty("infoId", Store.str(e, "infoId"));
                    x.add("info", find(s.store, Store.str(e, "infoId")));
                    mine.add(0, x);
                }
            }
            return s.buss(Store.page(mine, r));
        });
        s.on("app/information/findInfoByUser", r -> {
            JsonObject user = Replies.login(s.store, r);
            String userId = Store.str(r.body, "userId");
            if (userId == null || userId.isEmpty()) {
                r.body.addProperty("userId", Store.str(user, "userId"));
            }
            return s.buss(Store.page(s.store.findListings(r), r));
        });
    }

    static JsonObject find(Store store, String id) {
        for (JsonObject x : store.listings()) {
            if (Store.str(x, "id").equals(id)) {
                return x;
            }
        }
        return null;
    }

    private static JsonObject detail(Store store, Req r, JsonObject user) {
        JsonObject x = find(store, r.get("infoId"));
        if (x == null) {
            throw new BackendServer.ApiError(404, "信息不存在");
        }
        x = x.deepCopy();
        Replies.fill(store, x, Store.str(x, "id"), user);
        x.addProperty("isEnshire", user != null && enshrine(store, user, Store.str(x, "id")) != null ? "y" : "n");
        return x;
    }

    private static JsonObject own(Store store, String id, JsonObject user) {
        JsonObject x = find(store, id);
        if (x == null) {
            throw new BackendServer.ApiError(404, "信息不存在");
        }
        if (!Store.str(user, "userId").equals(Store.str(x, "userId"))) {
            throw new BackendServer.ApiError(403, "只能修改自己发布的信息");
        }
        return x;
    }

    private static JsonObject enshrine(Store store, JsonObject user, String infoId) {
        for (JsonObject e : store.enshrines) {
            if (infoId.equals(Store.str(e, "infoId")) && Store.str(user, "userId").equals(Store.str(e, "userId"))) {
                return e;
            }
        }
        return null;
    }

    /** Sets the names of the listing's kind and child kind (in kinds' list named group) from their ids. */
    private static void name(JsonObject x, JsonObject kinds, String group, String idKey, String childKey) {
        String prefix = idKey.substring(0, idKey.length() - 2);
        x.addProperty(prefix + "Name", "");
        x.addProperty(childKey.substring(0, childKey.length() - 2) + "Name", "");
        for (JsonElement k : kinds.getAsJsonArray(group)) {
            if (k.getAsJsonObject().get("id").getAsString().equals(Store.str(x, idKey))) {
                x.addProperty(prefix + "Name", Store.str(k.getAsJsonObject(), "kindsName"));
                for (JsonElement c : k.getAsJsonObject().getAsJsonArray("childKinds")) {
                    if (c.getAsJsonObject().get("id").getAsString().equals(Store.str(x, childKey))) {
                        x.addProperty(childKey.substring(0, childKey.length() - 2) + "Name", Store.str(c.getAsJsonObject(), "kindsName"));
                    }
                }
            }
        }
    }
}
