// Stand-in for the app's REST backend, which can't be had here: one parsed request (path, query, headers, body with
// the app's {"request": M} wrapper taken off).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class Req {
    final String method;
    /** Path without surrounding slashes, as sent (decoded), and lower-cased for routing. */
    final String raw, path;
    final String ip;
    final JsonObject body;
    private final Map<String, String> query = new HashMap<>();
    private final HttpExchange ex;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        raw = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        path = raw.toLowerCase(Locale.ROOT);
        ip = ex.getRemoteAddress().getAddress().getHostAddress();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String part : q.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            query.put(dec(k).toLowerCase(Locale.ROOT), dec(v));
        }
        byte[] b = ex.getRequestBody().readAllBytes();
        JsonElement e = b.length == 0 ? null : JsonParser.parseString(new String(b, StandardCharsets.UTF_8));
        JsonObject o = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        JsonElement inner = o.get("request");
        body = inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : o;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Query value by case-insensitive name; empty counts as absent. */
    String s(String k) {
        String v = query.get(k.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v;
    }

    Integer i(String k) {
        try {
            return s(k) == null ? null : Integer.valueOf(s(k).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    int i(String k, int def) {
        Integer v = i(k);
        return v == null ? def : v;
    }

    String header(String k) {
        String v = ex.getRequestHeaders().getFirst(k);
        return v == null || v.isBlank() ? null : v.trim();
    }
}
