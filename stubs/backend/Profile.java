/*
 * Stand-in for the app's backend server: certification (the identity images a user sends for
 * review, and the review's state) and reports of a user, a listing or a circle post.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Profile {

    private Profile() {
    }

    static void routes(final BackendServer s) {
        s.on("app/user/findCertification", r -> {
            JsonObject record = certifications(s.store).getAsJsonObject(Store.str(login(s.store, r), "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("status", record == null ? "NONE" : Store.str(record, "status"));
            return s.buss(o);
        });
        s.on("app/user/saveCertification", r -> {
            JsonObject u = login(s.store, r);
            JsonArray images = r.body.has("images") ? r.body.getAsJsonArray("images") : new JsonArray();
            if (images.size() == 0) {
                throw new BackendServer.ApiError(400, "请上传认证图片");
            }
            for (JsonElement e : images) {
                if (!s.store.files.containsKey(Store.str(e.getAsJsonObject(), "fileId"))) {
                    throw new BackendServer.ApiError(400, "图片不存在，请重新上传");
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("status", "AUDIT");
            record.add("images", images);
            certifications(s.store).add(Store.str(u, "userId"), record);
            return null;
        });
        s.on("app/report/addReport", r -> {
            JsonObject u = login(s.store, r);
            String type = String.valueOf(r.get("reportType"));
            if (!type.equals("user") && !type.equals("info") && !type.equals("msg")) {
                throw new BackendServer.ApiError(400, "举报类型错误");
            }
            String reason = r.get("reason");
            if (reason == null || reason.trim().isEmpty()) {
                throw new BackendServer.ApiError(400, "请填写举报原因");
            }
            JsonObject report = r.body.deepCopy();
            report.addProperty("userId", Store.str(u, "userId"));
            s.store.reports.add(report);
            return null;
        });
    }

    /** The certification records by userId: seed/certifications.json, then what users send. */
    private static JsonObject certifications(Store store) {
        return store.seed("certifications").getAsJsonObject();
    }

    private static JsonObject login(Store store, Req r) {
        JsonObject u = store.user(r);
        if (u == null) {
            throw new BackendServer.ApiError(401, "请先登录");
        }
        return u;
    }
}
