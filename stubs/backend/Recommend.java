/*
 * Stand-in for the app's backend server: recommended articles (app/recommend/*), seed data in
 * seed/recommend.json, newest first. Articles marked "top" are the recommended cards, the others
 * the headlines.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Recommend {

    private Recommend() {
    }

    static void routes(final BackendServer s) {
        s.on("app/recommend/findRecommendInfo", r -> {
            JsonArray top = new JsonArray();
            JsonArray shelf = new JsonArray();
            for (JsonElement e : s.store.seed("recommend").getAsJsonArray()) {
                ("true".equals(Store.str(e.getAsJsonObject(), "top")) ? top : shelf).add(e);
            }
            JsonObject o = new JsonObject();
            o.add("topList", top);
            o.add("shelfList", shelf);
            return s.buss(o);
        });
        s.on("app/recommend/findRecommendInfoById", r -> {
            for (JsonElement e : s.store.seed("recommend").getAsJsonArray()) {
                if (Store.str(e.getAsJsonObject(), "id").equals(r.get("id"))) {
                    return s.buss(e);
                }
            }
            throw new BackendServer.ApiError(404, "文章不存在");
        });
    }
}
