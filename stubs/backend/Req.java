/*
 * Stand-in for the app's backend server: one request as Retrofit sends it. Query parameters and
 * form fields (@Query, @Field, multipart fields) land in params, a JSON @Body in body, and
 * multipart file parts in files.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    public final Map<String, String> params = new HashMap<>();
    public JsonObject body = new JsonObject();
    public final List<Part> files = new ArrayList<>();

    public static class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Req(HttpExchange ex) throws IOException {
        form(ex.getRequestURI().getRawQuery());
        byte[] data = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || data.length == 0) {
            return;
        }
        String text = new String(data, StandardCharsets.UTF_8);
        if (type.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                body = e.getAsJsonObject();
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(text);
        } else if (type.startsWith("multipart/")) {
            multipart(data, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
    }

    /**
     * A parameter by name: from the query or form fields, else a plain member of the JSON body.
     */
    public String get(String name) {
        String v = params.get(name);
        if (v == null && body.has(name) && body.get(name).isJsonPrimitive()) {
            v = body.get(name).getAsString();
        }
        return v;
    }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] data, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(data, delim, start);
            int head = indexOf(data, headEnd, start);
            if (next < 0 || head < 0 || head > next) {
                return;
            }
            String headers = new String(data, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, head + 4, next - 2);
            String fileName = attr(headers, "filename");
            if (fileName == null) {
                params.put(attr(headers, "name"), new String(content, StandardCharsets.UTF_8));
            } else {
                files.add(new Part(fileName, content));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
