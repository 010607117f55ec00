/*
 * Stand-in for the app's backend server (the host behind ApiManager.BASE), on the JDK's
 * com.sun.net.httpserver. It answers every path under /api/ with the envelope
 * {"code":200,"msg":"...","data":...} (another code and a readable msg on error) and serves stored
 * files under /files/ and the static pages (seed/pages.json, by path) under the base. Paths are
 * added to the map in routes(): each handler takes the parsed request and returns the data, or
 * throws ApiError.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> failing = new HashMap<>();
    private final Gson gson = new Gson();
    Store store;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(base());
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.createContext("/", this::page);
        http.setExecutor(pool);
        routes();
        http.start();
    }

    /**
     * Starts a server on the port, 0 for a free one.
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * Forgets all state: users, files, changed seeds; back to the seed files.
     */
    public synchronized void reset() {
        store = new Store(base());
        failing.clear();
    }

    /**
     * Replaces seed data (a file name in seed/ without ".json") for this server, for example
     * seed("splash", "null") for no splash; "${base}" in the JSON becomes base().
     */
    public void seed(String name, String json) {
        synchronized (store) {
            store.seed(name, json);
        }
    }

    private void routes() {
        on("app/screen/findSystemScreenByAndroid", r -> buss(store.seed("splash")));
        on("app/banner/findHomeBannerInfo", r -> buss(store.seed("banners").getAsJsonObject().get("home")));
        on("app/banner/findDiscoverBannerInfo", r -> buss(store.seed("banners").getAsJsonObject().get("discover")));
        on("app/sys/notify/checkIsRead", r -> buss(store.unread(store.user(r))));
        on("app/information/findKindsAll", r -> buss(store.seed("kinds")));
        on("base/sys/loadDictionary", r -> buss(store.seed("areas")));
        on("base/sys/appUploadFile", r -> buss(store.upload(r)));
        on("sys/appUploadFile", r -> buss(store.upload(r)));
        on("app/information/findInformationByPage", r -> buss(Store.page(store.findListings(r), r)));
        Circle.routes(this);
        Notes.routes(this);
        Listings.routes(this);
        Replies.routes(this);
        Notices.routes(this);
        Recommend.routes(this);
        Users.routes(this);
        Profile.routes(this);
    }

    /**
     * A user with this phone and password, logged in: the record with userId and sessionId.
     * Tests use it to start logged in.
     */
    public JsonObject logIn(String mobile, String password) {
        synchronized (store) {
            JsonObject user = store.addUser(mobile, password);
            store.startSession(user);
            return user.deepCopy();
        }
    }

    /**
     * Notifies a user as a reply or a like would. Tests use it to start with notices.
     */
    public void notify(String userId, String noticeType, String otherId, String title, String body) {
        synchronized (store) {
            store.notify(userId, noticeType, otherId, title, body);
        }
    }

    /**
     * Makes the next calls of a path (as the Daos name it, e.g. "app/circle/findSpaceMsgByPage")
     * fail with a server error, as a lost connection or a failing server would. Tests use it.
     */
    public synchronized void failNext(String path, int times) {
        failing.put(path, times);
    }

    private synchronized boolean failing(String path) {
        Integer n = failing.get(path);
        if (n == null || n <= 0) {
            return false;
        }
        failing.put(path, n - 1);
        return true;
    }

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    JsonObject buss(Object data) {
        JsonObject o = new JsonObject();
        o.add("bussData", gson.toJsonTree(data));
        return o;
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        int code = 200;
        String msg = "操作成功";
        JsonElement data = null;
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new ApiError(404, "没有这个接口：" + path);
            }
            if (failing(path)) {
                throw new ApiError(500, "服务器错误");
            }
            Req r = new Req(ex);
            synchronized (store) {
                Object result = handler.handle(r);
                data = result == null ? new JsonObject() : gson.toJsonTree(result);
            }
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (Exception e) {
            code = 500;
            msg = "服务器错误：" + e;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        Store.Blob b = store.files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        if (b == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, b.type, b.bytes);
        }
    }

    private void page(HttpExchange ex) throws IOException {
        JsonElement p;
        synchronized (store) {
            p = store.seed("pages").getAsJsonObject().get(ex.getRequestURI().getPath().substring(1));
        }
        if (p == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=UTF-8", p.getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).base());
    }
}
