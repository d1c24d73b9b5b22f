// Stand-in for the app's REST backend, which can't be had here: a loopback-only JDK HttpServer answering the endpoints
// of src/main/java/api/*.kt from data/catalog.json plus kept state, serving a short clip (data/clip/) and placeholder
// images, with test-only hooks. It speaks HTTPS, as the app asks for (the splash rewrites the base URL to https), with a
// self-signed certificate for 127.0.0.1 (data/stub-tls.p12; the client side trusts data/stub-trust.p12); the images of
// the app's plain http:// image URLs (IMAGE_CDN_URL) it also answers over plain HTTP on a second port.
package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubBackend {
    private final HttpServer server, images;
    private final ExecutorService pool;
    private final String base;
    final Catalog cat;
    final State st = new State();
    private final Accounts accounts;
    private final Contents contents;
    private final Shop shop;
    private final Map<String, String> mediaTokens = new ConcurrentHashMap<>();
    private final Path clip;
    private final Set<String> cut = ConcurrentHashMap.newKeySet();

    private StubBackend(HttpServer server, HttpServer images, Path dataFile) throws IOException {
        this.server = server;
        this.images = images;
        String host = "127.0.0.1:" + server.getAddress().getPort();
        base = "https://" + host + "/";
        cat = new Catalog(dataFile, base, host, "127.0.0.1:" + images.getAddress().getPort());
        clip = dataFile.resolveSibling("clip");
        JsonObject info = cat.root.getAsJsonObject("appInfo");
        st.deviceLimit = Json.num(cat.root, "deviceLimit", 2);
        st.stableVersion = Json.num(info, "StableVersion", 0);
        st.forceUpdateMinVersion = Json.num(info, "ForceUpdateMinVersion", 0);
        accounts = new Accounts(this);
        contents = new Contents(this);
        shop = new Shop(this);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        images.setExecutor(pool);
        images.createContext("/", ex -> send(ex, image(new Req(ex).path)));
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the catalogue at dataFile; images on any free port. */
    public static StubBackend start(int port, Path dataFile) throws IOException {
        return start(port, 0, dataFile);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port), with its plain-HTTP images on imagePort, and the catalogue at dataFile. */
    public static StubBackend start(int port, int imagePort, Path dataFile) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpsServer s = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(tls(dataFile)));
        HttpServer i = HttpServer.create(new InetSocketAddress(loopback, imagePort), 0);
        StubBackend b = new StubBackend(s, i, dataFile);
        s.start();
        i.start();
        log("listening on " + b.base + ", images on http://" + b.cat.imageHost + "/");
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private static final char[] PASS = "stub-backend".toCharArray();

    /**
     * The server's TLS context, from the self-signed key pair for 127.0.0.1 kept beside the data file (stub-tls.p12);
     * the JVM that talks to it trusts stub-trust.p12 (javax.net.ssl.trustStore, set in the pom's surefire argLine).
     */
    private static SSLContext tls(Path dataFile) throws IOException {
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(load(dataFile.resolveSibling("stub-tls.p12")), PASS);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static KeyStore load(Path file) throws Exception {
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            k.load(in, PASS);
        }
        return k;
    }

    /** "https://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        images.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: port (default 18443), data file (default stubs/backend/data/catalog.json) and image port (default 18480). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18443, args.length > 2 ? Integer.parseInt(args[2]) : 18480,
                Path.of(args.length > 1 ? args[1] : "stubs/backend/data/catalog.json"));
    }

    static void log(String s) {
        System.out.println("[stub-backend] " + s);
    }

    // ---- test-only hooks: state a real server would hold ----

    /** The confirmation code last sent to a phone (as the app sends it, leading zero or not), or null. */
    public synchronized String lastCodeFor(String phone) {
        State.Account a = st.byPhone.get(Accounts.phone(phone));
        return a == null ? null : a.pendingCode;
    }

    /** Marks an order paid (by order id, payment short link or payment id) and gives its packages to the buyer. */
    public synchronized boolean markOrderPaid(String key) {
        State.Order o = st.order(key);
        if (o == null) return false;
        if (!o.paid) {
            o.paid = true;
            o.paidAt = State.now();
            for (int id : o.packageIds) o.acc.grant(id, Json.num(cat.packages.get(id), "Days", 30));
        }
        return true;
    }

    /** Id of the latest order (short link, or add-to-order), -1 when there is none. */
    public synchronized int lastOrderId() {
        return st.orders.isEmpty() ? -1 : st.orders.get(st.orders.size() - 1).id;
    }

    /** Content reports received, in order. */
    public synchronized List<JsonObject> reports() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.reports) l.add(o.deepCopy());
        return l;
    }

    /** Roll (advertiser) sessions received, in order. */
    public synchronized List<JsonObject> rollSessions() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.rollSessions) l.add(o.deepCopy());
        return l;
    }

    /** The push token of the newest of a phone's sessions that registered one, or null. */
    public synchronized String pushTokenOf(String phone) {
        State.Account a = st.byPhone.get(Accounts.phone(phone));
        String t = null;
        if (a != null) for (State.Sess s : a.sessions) if (s.pushToken != null) t = s.pushToken;
        return t;
    }

    /** From now on the media path (such as "media/rolls/801/video.mp4") answers with its file's first 32 bytes only, as a broken upload would. */
    public void cutMedia(String path) {
        cut.add(path.toLowerCase(Locale.ROOT));
    }

    /** The Token header of the last request for a media path such as "media/2111/index.m3u8" ("" when none was sent). */
    public String mediaToken(String path) {
        return mediaTokens.get(path);
    }

    public synchronized void setStableVersion(int version) {
        st.stableVersion = version;
    }

    public synchronized void setForceUpdateMinVersion(int version) {
        st.forceUpdateMinVersion = version;
    }

    /** A setting that the app info sends after the catalog's. */
    public synchronized void addSetting(String key, String value) {
        st.settings.put(key, value);
    }

    /** Number of devices (active sessions) an account may use. */
    public synchronized void setDeviceLimit(int devices) {
        st.deviceLimit = devices;
    }

    /** A customer's age range (1 = all, 2 and 3 = kids), as a profile set elsewhere would hold it. */
    public synchronized void setAgeRange(String phone, int ageRangeId) {
        String p = Accounts.phone(phone);
        if (p == null) throw new IllegalArgumentException("not a phone: " + phone);
        st.account(p).ageRangeId = ageRangeId;
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req(ex);
            res = route(r);
        } catch (Res.Unauthorized u) {
            res = Res.json(200, Json.env(false, 401, "کاربر یافت نشد.", null)); // in the envelope, where the app reads it
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.json(500, Json.env(false, -500, String.valueOf(e), null));
        }
        send(ex, res);
    }

    private static void send(HttpExchange ex, Res res) throws IOException {
        try {
            ex.getResponseHeaders().set("Content-Type", res.type);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(res.status, head || res.bytes.length == 0 ? -1 : res.bytes.length);
            if (!head) try (OutputStream os = ex.getResponseBody()) {
                os.write(res.bytes);
            }
        } finally {
            ex.close();
        }
    }

    private Res route(Req r) {
        String p = r.path;
        if (p.isEmpty()) return text(200, "text/plain", "stub backend");
        if (p.startsWith("media/")) mediaTokens.put(r.raw, String.valueOf(r.header("Token") == null ? "" : r.header("Token")));
        if (p.startsWith("media/") || p.startsWith("image/")) return media(p);
        if (p.startsWith("pay/")) return payPage(p.substring(4));
        String key = r.method + " " + p;
        Res res;
        synchronized (this) {
            res = accounts.route(key, r);
            if (res == null) res = contents.route(key, r);
            if (res == null) res = shop.route(key, r);
        }
        return res != null ? res : Res.json(404, Json.env(false, 404, "Not found: " + key, null));
    }

    /** The session of the Token header; null when absent, 401 when unknown or closed. */
    State.Sess session(Req r) {
        String t = r.header("Token");
        if (t == null) return null;
        State.Sess s = st.byToken.get(t.replaceFirst("(?i)^bearer\\s+", ""));
        if (s == null || !s.active) throw new Res.Unauthorized();
        return s;
    }

    State.Account user(Req r) {
        State.Sess s = session(r);
        if (s == null) throw new Res.Unauthorized();
        return s.acc;
    }

    State.Account optUser(Req r) {
        State.Sess s = session(r);
        return s == null ? null : s.acc;
    }

    // ---- media: images, the clip (HLS playlist and segments, MP4), subtitles ----

    private static Res text(int status, String type, String s) {
        return new Res(status, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean isImage(String p) {
        return p.startsWith("image/") || p.matches(".*\\.(png|jpe?g|webp)");
    }

    /** The plain-HTTP image host: the placeholder images, nothing else. */
    private static Res image(String p) {
        return isImage(p) ? new Res(200, "image/png", png(p)) : text(404, "text/plain", "no such image");
    }

    /** Every media directory holds the same one-minute clip: the master index.m3u8 with its renditions' playlists and segments, and video.mp4. */
    private Res media(String p) {
        String name = p.substring(p.lastIndexOf('/') + 1);
        if (isImage(p)) return image(p);
        String type = name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t"
                : name.endsWith(".mp4") ? "video/mp4" : null;
        if (type != null && Files.isRegularFile(clip.resolve(name))) try {
            byte[] b = Files.readAllBytes(clip.resolve(name));
            return new Res(200, type, cut.contains(p) ? Arrays.copyOf(b, 32) : b);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        String cue = "00:00:00.000 --> 00:00:02.000\n" + p + "\n";
        if (name.endsWith(".vtt")) return text(200, "text/vtt", "WEBVTT\n\n" + cue);
        if (name.endsWith(".srt")) return text(200, "application/x-subrip", "1\n" + cue.replace('.', ','));
        return text(404, "text/plain", "no such media");
    }

    /** A 16x9 PNG of one colour picked from the path, so different images tell apart. */
    private static byte[] png(String p) {
        BufferedImage img = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((p.hashCode() & 0xFF) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < 9; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The bank gateway stand-in: it takes no payment, it only tells whether a test marked the order paid. */
    private synchronized Res payPage(String id) {
        State.Order o = st.order(id);
        String s = o == null ? "no such payment" : "payment " + id + (o.paid ? " is paid" : " is unpaid (stand-in gateway)");
        return text(o == null ? 404 : 200, "text/html", "<html><body><p>" + s + "</p></body></html>");
    }
}
