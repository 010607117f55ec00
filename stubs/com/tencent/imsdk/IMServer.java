// Not part of the Tencent IM SDK: the in-memory IM service that the stand-in classes of
// com.tencent.imsdk talk to, in place of Tencent's servers. It holds every account's profile and
// conversations in this process; the backend stand-in's seed users (backend/seed/users.json) are
// known here before they log in. Tests use it to act as another user: setProfile, send (a message
// from one user to another, delivered to the logged-in user's listeners), messages and reset.
package com.tencent.imsdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMServer {
    static volatile String loginUser;
    static final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private static final JsonArray seedUsers = JsonParser.parseReader(new InputStreamReader(
            IMServer.class.getResourceAsStream("/backend/seed/users.json"), StandardCharsets.UTF_8)).getAsJsonArray();
    /**
     * owner, then peer; each owner's map is kept in order of last activity, the latest last.
     */
    private static final Map<String, LinkedHashMap<String, TIMConversation>> convs = new HashMap<>();

    private IMServer() {
    }

    public static synchronized void reset() {
        loginUser = null;
        listeners.clear();
        profiles.clear();
        convs.clear();
    }

    public static synchronized void setProfile(String identifier, String nickName, String faceUrl) {
        TIMUserProfile p = profile(identifier);
        p.nickName = nickName == null ? "" : nickName;
        p.faceUrl = faceUrl == null ? "" : faceUrl;
    }

    /**
     * Sends msg from one account to another, as the SDK does for the sender: stores copies of its
     * image and file parts, stamps it and adds it to both sides' conversations (unread for the
     * receiver), then tells the listeners if the receiver is logged in here. Returns null, or the
     * error when a part's file can't be read (the message is then SendFail).
     */
    public static String send(String from, String to, TIMMessage msg) {
        synchronized (IMServer.class) {
            try {
                store(msg);
            } catch (IOException e) {
                msg.status = TIMMessageStatus.SendFail;
                return "file not readable: " + e.getMessage();
            }
            msg.sender = from;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.status = TIMMessageStatus.SendSucc;
            add(from, to, msg);
            if (to.equals(from)) {
                return null;
            }
            add(to, from, msg).unread++;
        }
        if (to.equals(loginUser)) {
            for (TIMMessageListener l : listeners) {
                l.onNewMessages(Collections.singletonList(msg));
            }
        }
        return null;
    }

    /**
     * owner's conversation with peer, oldest message first.
     */
    public static synchronized List<TIMMessage> messages(String owner, String peer) {
        TIMConversation c = convs.containsKey(owner) ? convs.get(owner).get(peer) : null;
        return c == null ? new ArrayList<TIMMessage>() : new ArrayList<>(c.msgs);
    }

    static synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
            for (JsonElement e : seedUsers) {
                JsonObject u = e.getAsJsonObject();
                if (identifier.equals(u.get("userId").getAsString())) {
                    p.nickName = u.get("nickname").getAsString();
                    p.faceUrl = u.get("avatarUrl").getAsString();
                }
            }
        }
        return p;
    }

    static synchronized TIMConversation conversation(String owner, String peer) {
        LinkedHashMap<String, TIMConversation> m = convs.get(owner);
        if (m == null) {
            m = new LinkedHashMap<>();
            convs.put(owner, m);
        }
        TIMConversation c = m.get(peer);
        if (c == null) {
            c = new TIMConversation(owner, peer);
            m.put(peer, c);
        }
        return c;
    }

    /**
     * owner's conversations, the latest active first.
     */
    public static synchronized List<TIMConversation> conversations(String owner) {
        List<TIMConversation> list = new ArrayList<>();
        if (convs.containsKey(owner)) {
            list.addAll(convs.get(owner).values());
        }
        Collections.reverse(list);
        return list;
    }

    public static synchronized boolean delete(String owner, String peer) {
        return convs.containsKey(owner) && convs.get(owner).remove(peer) != null;
    }

    public static synchronized long unread(TIMConversation c) {
        return c.unread;
    }

    public static synchronized void read(TIMConversation c) {
        c.unread = 0;
    }

    /**
     * Up to count of c's messages, the newest first.
     */
    public static synchronized List<TIMMessage> last(TIMConversation c, long count) {
        List<TIMMessage> list = new ArrayList<>(c.msgs.subList((int) Math.max(0, c.msgs.size() - count), c.msgs.size()));
        Collections.reverse(list);
        return list;
    }

    private static TIMConversation add(String owner, String peer, TIMMessage msg) {
        TIMConversation c = conversation(owner, peer);
        convs.get(owner).remove(peer);
        convs.get(owner).put(peer, c);
        c.msgs.add(msg);
        return c;
    }

    private static void store(TIMMessage msg) throws IOException {
        for (TIMElem e : msg.elems) {
            if (e instanceof TIMImageElem) {
                TIMImageElem image = (TIMImageElem) e;
                Path copy = copy(image.getPath());
                String uuid = copy.getFileName().toString();
                image.images.clear();
                image.images.add(new TIMImage(TIMImageType.Thumb, uuid, copy.toString()));
                image.images.add(new TIMImage(TIMImageType.Original, uuid, copy.toString()));
            } else if (e instanceof TIMFileElem) {
                ((TIMFileElem) e).stored = copy(((TIMFileElem) e).getPath()).toString();
            }
        }
    }

    private static Path copy(String path) throws IOException {
        if (path == null) {
            throw new IOException("no path");
        }
        Path to = Files.createTempFile("im", "");
        Files.copy(new File(path).toPath(), to, StandardCopyOption.REPLACE_EXISTING);
        to.toFile().deleteOnExit();
        return to;
    }
}
