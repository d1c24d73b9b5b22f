// Stand-in for the Sentry server (crash-reporting SDK's endpoint), which can't be had here: a loopback-only JDK
// HttpServer that answers the reachability probe of R.string.sentry_url and takes the envelopes the io.sentry SDK
// posts to /api/<project>/envelope/ (R.string.sentry_dsn), keeping each event's tags and attachments.
package stub.sentry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class SentryReceiver {
    /** One received event: its tags and its attachments (file name to content). */
    public static final class Event {
        public final Map<String, String> tags = new LinkedHashMap<>();
        public final Map<String, String> attachments = new LinkedHashMap<>();
    }

    private final HttpServer server;
    private final List<Event> events = new ArrayList<>();

    private SentryReceiver(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static SentryReceiver start(int port) throws IOException {
        return new SentryReceiver(port);
    }

    public synchronized List<Event> events() {
        return new ArrayList<>(events);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        // Any POST whose path ends in /envelope/ is taken, with neither the project id in the path
        // nor a Sentry auth header checked, unlike a real Sentry server, which rejects envelopes
        // without a valid DSN key.
        if ("POST".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().endsWith("/envelope/")) {
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            Event e = parse(in.readAllBytes());
            if (e == null) code = 400;
            else synchronized (this) { events.add(e); }
        }
        // An accepted envelope gets an empty JSON object here, whereas a real Sentry server
        // answers with the event's id.
        byte[] body = code == 200 ? "{}".getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Envelope: a header line, then per item a header line (type, length) and its payload. */
    private static Event parse(byte[] b) {
        int pos = lineEnd(b, 0) + 1;
        Event e = null;
        List<String[]> files = new ArrayList<>();
        while (pos < b.length) {
            int end = lineEnd(b, pos);
            if (end == pos) { pos++; continue; }
            JsonObject h = JsonParser.parseString(new String(b, pos, end - pos, StandardCharsets.UTF_8)).getAsJsonObject();
            pos = end + 1;
            int len = h.has("length") ? h.get("length").getAsInt() : lineEnd(b, pos) - pos;
            String payload = new String(b, pos, len, StandardCharsets.UTF_8);
            pos += len + 1;
            String type = h.get("type").getAsString();
            if (type.equals("event")) {
                e = new Event();
                JsonObject ev = JsonParser.parseString(payload).getAsJsonObject();
                if (ev.has("tags")) for (String k : ev.getAsJsonObject("tags").keySet())
                    e.tags.put(k, ev.getAsJsonObject("tags").get(k).getAsString());
            } else if (type.equals("attachment")) {
                files.add(new String[] {h.get("filename").getAsString(), payload});
            }
        }
        if (e != null) for (String[] f : files) e.attachments.put(f[0], f[1]);
        return e;
    }

    private static int lineEnd(byte[] b, int from) {
        int i = from;
        while (i < b.length && b[i] != '\n') i++;
        return i;
    }
}
