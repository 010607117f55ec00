/*
 * Stand-in for the app's backend server: its in-memory state. Seed data comes from the JSON files
 * in seed/ (on the class path as backend/seed/<name>.json), with "${base}" replaced by the
 * server's base URL; users, notices and stored files live here while the server runs.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class Store {

    static class Blob {
        final byte[] bytes;
        final String type;

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /**
     * Files served under base + "files/", by name; a file's name is also its fileId.
     */
    final Map<String, Blob> files = new ConcurrentHashMap<>();
    /**
     * Each user: userId, phone, password, sessionId (while logged in) and the profile fields.
     */
    final List<JsonObject> users = new ArrayList<>();
    /**
     * Each notice: userId (the one notified) and isRead ("y" or "n").
     */
    final List<JsonObject> notices = new ArrayList<>();
    private final Map<String, JsonElement> seeds = new HashMap<>();
    /**
     * The listings, newest first; read from seed/listings.json on first use.
     */
    private List<JsonObject> listings;
    private final String base;
    private int uploads;

    Store(String base) {
        this.base = base;
        for (JsonElement e : seed("users").getAsJsonArray()) {
            users.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed("placeholders").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            files.put(p.get("name").getAsString(), new Blob(png(p.get("width").getAsInt(),
                    p.get("height").getAsInt(), Integer.parseInt(p.get("color").getAsString().substring(1), 16)), "image/png"));
        }
    }

    JsonElement seed(String name) {
        JsonElement e = seeds.get(name);
        if (e == null) {
            try (InputStream in = Store.class.getResourceAsStream("/backend/seed/" + name + ".json")) {
                e = parse(new String(Req.readAll(in), StandardCharsets.UTF_8));
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            seeds.put(name, e);
        }
        return e;
    }

    void seed(String name, String json) {
        seeds.put(name, parse(json));
    }

    private JsonElement parse(String json) {
        return JsonParser.parseString(json.replace("${base}", base));
    }

    /**
     * The user whose session the request carries, or null.
     */
    JsonObject user(Req r) {
        String sessionId = r.get("sessionId");
        for (JsonObject u : users) {
            if (sessionId != null && sessionId.equals(str(u, "sessionId"))) {
                return u;
            }
        }
        return null;
    }

    private int userCount;

    JsonObject addUser(String mobile, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(++userCount));
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("isActivation", "n");
        u.addProperty("userType", "PERSONAL");
        users.add(u);
        return u;
    }

    /** Gives the user a new session id, ending the one before. */
    String startSession(JsonObject user) {
        String sessionId = UUID.randomUUID().toString();
        user.addProperty("sessionId", sessionId);
        return sessionId;
    }

    /** Notifies a user (noticeType says of what; otherId is what it is about). */
    void notify(String userId, String noticeType, String otherId, String title, String body) {
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(notices.size() + 1));
        n.addProperty("userId", userId);
        n.addProperty("noticeType", noticeType);
        n.addProperty("otherId", otherId);
        n.addProperty("title", title);
        n.addProperty("body", body);
        n.addProperty("isRead", "n");
        n.addProperty("gmtCreated", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        notices.add(n);
    }

    int unread(JsonObject user) {
        int n = 0;
        for (JsonObject x : notices) {
            if (user != null && Objects.equals(str(user, "userId"), str(x, "userId")) && "n".equals(str(x, "isRead"))) {
                n++;
            }
        }
        return n;
    }

    List<JsonObject> listings() {
        if (listings == null) {
            listings = new ArrayList<>();
            for (JsonElement e : seed("listings").getAsJsonArray()) {
                listings.add(e.getAsJsonObject());
            }
        }
        return listings;
    }

    /**
     * The listings matching every filter the request's body sets (kind, child kind, instrument
     * kind and instrument, city, user) and containing its searchContent, if any, in their memo.
     */
    List<JsonObject> findListings(Req r) {
        String[] keys = {"infoKindsId", "infoKindsChildId", "musicKindsId", "musicKindsChildId", "city", "userId"};
        List<JsonObject> found = new ArrayList<>();
        next:
        for (JsonObject x : listings()) {
            for (String key : keys) {
                String want = str(r.body, key);
                if (want != null && !want.isEmpty() && !want.equals(str(x, key))) {
                    continue next;
                }
            }
            String search = str(r.body, "searchContent");
            if (search == null || search.isEmpty() || String.valueOf(str(x, "memo")).contains(search)) {
                found.add(x);
            }
        }
        return found;
    }

    /**
     * The page the request's pageIndex (from 1; lower counts as 1) and pageSize select.
     */
    static <T> List<T> page(List<T> all, Req r) {
        int size = Integer.parseInt(r.get("pageSize"));
        int from = (Math.max(Integer.parseInt(r.get("pageIndex")), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + size, all.size()));
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    /**
     * Keeps the first file part of an upload and returns its record: fileId and fileUrl.
     */
    JsonObject upload(Req r) {
        if (r.files.isEmpty()) {
            throw new BackendServer.ApiError(400, "没有收到文件");
        }
        Req.Part p = r.files.get(0);
        int dot = p.fileName.lastIndexOf('.');
        String name = "u" + (++uploads) + (dot < 0 ? "" : p.fileName.substring(dot).toLowerCase());
        files.put(name, new Blob(p.bytes, type(name)));
        return file(name);
    }

    JsonObject file(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("fileId", name);
        o.addProperty("fileUrl", base + "files/" + name);
        return o;
    }

    private static String type(String name) {
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "mp4":
                return "video/mp4";
            case "amr":
                return "audio/amr";
            case "txt":
                return "text/plain; charset=UTF-8";
            default:
                return "application/octet-stream";
        }
    }

    private static byte[] png(int width, int height, int rgb) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * Circle posts, newest first; read from seed/circle.json on first use. A synced practice note's
     * post has the note's id.
     */
    private List<JsonObject> posts;
    /** Practice notes, newest first. */
    final List<JsonObject> notes = new ArrayList<>();

    List<JsonObject> posts() {
        if (posts == null) {
            posts = new ArrayList<>();
            for (JsonElement e : seed("circle").getAsJsonArray()) {
                posts.add(e.getAsJsonObject());
            }
        }
        return posts;
    }

    /** Likes (infoId, infoType, userId) and replies (id, infoId, userId, replyInfo, parentId, rootId): see Replies. */
    final List<JsonObject> hits = new ArrayList<>();
    final List<JsonObject> replies = new ArrayList<>();
    /** Favourites, newest last: userId and infoId (see Listings). */
    final List<JsonObject> enshrines = new ArrayList<>();
    private int ids;

    /** A new id, unique in this store: the prefix and a number. */
    String nextId(String prefix) {
        return prefix + (1000 + ++ids);
    }
    /** The system messages each user has read, as userId + "/" + id. */
    final java.util.Set<String> systemRead = new java.util.HashSet<>();
    /** The latest SMS code sent to each phone. */
    final Map<String, String> codes = new HashMap<>();
    /** Reports sent by users: the report's fields and the reporter's userId (see Profile). */
    final List<JsonObject> reports = new ArrayList<>();
}
