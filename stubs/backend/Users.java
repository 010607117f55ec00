/*
 * Stand-in for the app's backend server: the account paths (app/user/*: SMS codes, register, log
 * in, passwords, bound phone, profile). No SMS is sent: findMobileCode returns the code in its
 * reply, and each phone's latest code is the one the other paths check.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

final class Users {

    private static final Random RANDOM = new Random();

    private Users() {
    }

    static void routes(final BackendServer s) {
        s.on("app/user/findMobileCode", r -> {
            String mobile = need(r.get("mobile"), "请输入手机号");
            boolean known = byMobile(s.store, mobile) != null;
            if (known && !"find_pwd".equals(r.get("bizType"))) {
                throw new BackendServer.ApiError(400, "该手机号已注册");
            }
            if (!known && "find_pwd".equals(r.get("bizType"))) {
                throw new BackendServer.ApiError(400, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.store.codes.put(mobile, code);
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            return s.buss(o);
        });
        s.on("app/user/appCheckCode", r -> {
            checkCode(s.store, r);
            return null;
        });
        s.on("app/user/appRegister", r -> {
            checkCode(s.store, r);
            String mobile = r.get("mobile");
            if (byMobile(s.store, mobile) != null) {
                throw new BackendServer.ApiError(400, "该手机号已注册");
            }
            JsonObject u = s.store.addUser(mobile, need(r.get("password"), "请输入密码"));
            u.addProperty("nickname", need(r.get("nickName"), "请输入昵称"));
            for (String key : new String[]{"userType", "province", "city", "kandId", "musicalIds", "introduce"}) {
                u.addProperty(key, r.get(key));
            }
            avatar(s.store, u, r.get("attachmentId"));
            s.store.codes.remove(mobile);
            s.store.startSession(u);
            return s.buss(user(s.store, u));
        });
        s.on("app/user/appLogin", r -> {
            JsonObject u = byMobile(s.store, r.get("mobile"));
            if (u == null) {
                throw new BackendServer.ApiError(400, "该手机号未注册");
            }
            if (!u.get("password").getAsString().equals(r.get("password"))) {
                throw new BackendServer.ApiError(400, "密码错误");
            }
            s.store.startSession(u);
            return s.buss(user(s.store, u));
        });
        s.on("app/user/findPwd", r -> {
            checkCode(s.store, r);
            JsonObject u = byMobile(s.store, r.get("mobile"));
            if (u == null) {
                throw new BackendServer.ApiError(400, "该手机号未注册");
            }
            setPassword(u, r);
            s.store.codes.remove(r.get("mobile"));
            return null;
        });
        s.on("app/user/modifyPwd", r -> {
            JsonObject u = loggedIn(s.store, r);
            if (!u.get("password").getAsString().equals(r.get("oldPwd"))) {
                throw new BackendServer.ApiError(400, "原密码错误");
            }
            setPassword(u, r);
            u.remove("sessionId");
            return null;
        });
        s.on("app/user/changeMobile", r -> {
            JsonObject u = loggedIn(s.store, r);
            checkCode(s.store, r);
            String mobile = r.get("mobile");
            if (byMobile(s.store, mobile) != null) {
                throw new BackendServer.ApiError(400, "该手机号已注册");
            }
            u.addProperty("mobile", mobile);
            s.store.codes.remove(mobile);
            u.remove("sessionId");
            return null;
        });
        s.on("app/user/findAppUserCoreInfo", r -> s.buss(detail(s.store, loggedIn(s.store, r))));
        s.on("app/user/findAppUserCoreInfoById", r -> {
            for (JsonObject u : s.store.users) {
                if (u.get("userId").getAsString().equals(r.get("userId"))) {
                    return s.buss(detail(s.store, u));
                }
            }
            throw new BackendServer.ApiError(404, "用户不存在");
        });
        s.on("app/user/saveAppUserDetail", r -> {
            JsonObject u = loggedIn(s.store, r);
            u.addProperty("nickname", need(r.get("nickname"), "请输入昵称"));
            for (String key : new String[]{"province", "city", "introduce"}) {
                if (r.get(key) != null) {
                    u.addProperty(key, r.get(key));
                }
            }
            avatar(s.store, u, r.get("attachmentId"));
            return null;
        });
    }

    private static JsonObject loggedIn(Store store, Req r) {
        JsonObject u = store.user(r);
        if (u == null) {
            throw new BackendServer.ApiError(401, "请先登录");
        }
        return u;
    }

    private static String need(String value, String msg) {
        if (value == null || value.trim().isEmpty()) {
            throw new BackendServer.ApiError(400, msg);
        }
        return value;
    }

    private static JsonObject byMobile(Store store, String mobile) {
        for (JsonObject u : store.users) {
            if (u.get("mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private static void checkCode(Store store, Req r) {
        String code = need(r.get("code"), "请输入验证码");
        if (!code.equals(store.codes.get(r.get("mobile")))) {
            throw new BackendServer.ApiError(400, "验证码错误");
        }
    }

    private static void setPassword(JsonObject u, Req r) {
        String password = need(r.get("newPwd"), "请输入新密码");
        if (password.length() < 6) {
            throw new BackendServer.ApiError(400, "密码至少6位");
        }
        if (!password.equals(r.get("confirmPwd"))) {
            throw new BackendServer.ApiError(400, "两次输入的密码不一致");
        }
        u.addProperty("password", password);
    }

    private static void avatar(Store store, JsonObject u, String attachmentId) {
        if (attachmentId != null && store.files.containsKey(attachmentId)) {
            u.addProperty("avatarUrl", store.file(attachmentId).get("fileUrl").getAsString());
        }
    }

    /** What appLogin and appRegister answer: the user with the session. */
    private static JsonObject user(Store store, JsonObject u) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"sessionId", "userId", "mobile", "nickname", "avatarUrl", "introduce", "isActivation", "userType"}) {
            o.addProperty(key, Store.str(u, key));
        }
        o.add("musicalIdsName", instruments(store, u));
        return o;
    }

    /** A profile as findAppUserCoreInfo(ById) answers it, with the names of its keys and ids. */
    private static JsonObject detail(Store store, JsonObject u) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"userId", "nickname", "avatarUrl", "mobile", "userType", "introduce", "province", "city"}) {
            o.addProperty(key, Store.str(u, key));
        }
        o.addProperty("userTypeName", userTypeName(Store.str(u, "userType")));
        JsonArray areas = store.seed("areas").getAsJsonObject().getAsJsonArray("areaDict");
        JsonObject province = find(areas, "key", Store.str(u, "province"));
        o.addProperty("provinceName", province == null ? "" : province.get("value").getAsString());
        JsonObject city = province == null ? null : find(province.getAsJsonArray("childs"), "key", Store.str(u, "city"));
        o.addProperty("cityName", city == null ? "" : city.get("value").getAsString());
        JsonObject kind = find(musicalKinds(store), "id", Store.str(u, "kandId"));
        o.addProperty("kandIdName", kind == null ? "" : kind.get("kindsName").getAsString());
        o.add("musicalIdsName", instruments(store, u));
        return o;
    }

    private static String userTypeName(String userType) {
        switch (String.valueOf(userType)) {
            case "MERCHANT":
                return "商家";
            case "TEACHER":
                return "乐师";
            case "CRAFTSMAN":
                return "匠人";
            default:
                return "个人";
        }
    }

    private static JsonArray musicalKinds(Store store) {
        return store.seed("kinds").getAsJsonObject().getAsJsonArray("musicalKinds");
    }

    /** The user's instruments (musicalIds, comma separated) as [{kandIdName}]. */
    static JsonArray instruments(Store store, JsonObject u) {
        JsonArray out = new JsonArray();
        String ids = Store.str(u, "musicalIds");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            for (JsonElement kind : musicalKinds(store)) {
                JsonObject child = find(kind.getAsJsonObject().getAsJsonArray("childKinds"), "id", id.trim());
                if (child != null) {
                    JsonObject name = new JsonObject();
                    name.addProperty("kandIdName", child.get("kindsName").getAsString());
                    out.add(name);
                }
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (int i = 0; list != null && value != null && i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (value.equals(Store.str(o, key))) {
                return o;
            }
        }
        return null;
    }
}
