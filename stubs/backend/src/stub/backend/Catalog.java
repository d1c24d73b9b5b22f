// Stand-in for the app's REST backend, which can't be had here: the catalogue (data/catalog.json) read once, with
// ${BASE} / ${HOST} replaced by this server's loopback address (${IMAGE_HOST} by its plain-HTTP image host), and indexed
// by id.
package stub.backend;

import static stub.backend.Json.arr;
import static stub.backend.Json.num;
import static stub.backend.Json.objs;
import static stub.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    final JsonObject root;
    /** "127.0.0.1:PORT" of the plain-HTTP image host. */
    final String imageHost;
    final Map<Integer, JsonObject> contents, persons, categories, packages, comments, rolls;
    final List<JsonObject> sections;
    /** File (attachment) id of every episode, to where it stands. */
    final Map<Integer, Ep> files = new LinkedHashMap<>();

    /** One playable attachment: its content, its season (null for a movie), the episode entry and its number. */
    record Ep(JsonObject content, JsonObject season, JsonObject ep, int no) {
        int fileId() {
            return num(ep, "FileId", 0);
        }
    }

    Catalog(Path file, String base, String host, String imageHost) throws IOException {
        this.imageHost = imageHost;
        String text = Files.readString(file, StandardCharsets.UTF_8).replace("${BASE}", base).replace("${HOST}", host)
                .replace("${IMAGE_HOST}", imageHost);
        root = JsonParser.parseString(text).getAsJsonObject();
        contents = index("contents", "ContentID");
        persons = index("persons", "Id");
        categories = index("categories", "CategoryID");
        packages = index("packages", "Id");
        comments = index("comments", "Id");
        rolls = index("rolls", "Id");
        sections = objs(arr(root, "sections"));
        sections.sort(Comparator.comparingInt(s -> num(s, "SectionPriority", 0)));
        for (JsonObject c : contents.values()) for (Ep e : episodes(c)) files.put(e.fileId(), e);
    }

    private Map<Integer, JsonObject> index(String key, String id) {
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject o : objs(arr(root, key))) m.put(num(o, id, 0), o);
        return m;
    }

    JsonArray list(String key) {
        return arr(root, key);
    }

    static int id(JsonObject content) {
        return num(content, "ContentID", 0);
    }

    static boolean isSeries(JsonObject c) {
        return c.has("Seasons");
    }

    List<JsonObject> seasons(JsonObject c) {
        return objs(arr(c, "Seasons"));
    }

    /** Episodes of one season (all of a movie's attachments when season is null). */
    List<Ep> episodes(JsonObject c, JsonObject season) {
        List<Ep> l = new ArrayList<>();
        int no = 1;
        for (JsonObject e : objs(arr(season == null ? c : season, "Episodes"))) l.add(new Ep(c, season, e, no++));
        return l;
    }

    List<Ep> episodes(JsonObject c) {
        if (!isSeries(c)) return episodes(c, null);
        List<Ep> l = new ArrayList<>();
        for (JsonObject s : seasons(c)) l.addAll(episodes(c, s));
        return l;
    }

    /** The season with that SeasonId; a null id gives the first season. */
    JsonObject season(JsonObject c, Integer seasonId) {
        for (JsonObject s : seasons(c)) if (seasonId == null || seasonId == num(s, "SeasonId", 0)) return s;
        return null;
    }

    /** Content ids a person takes part in, with the role: "Cast" holds [personId, roleId] pairs. */
    static List<int[]> cast(JsonObject c) {
        List<int[]> l = new ArrayList<>();
        for (var e : arr(c, "Cast")) l.add(new int[]{e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt()});
        return l;
    }

    JsonObject byCode(String listKey, String code) {
        if (code == null) return null;
        for (JsonObject o : objs(list(listKey))) if (code.trim().equalsIgnoreCase(str(o, "Code"))) return o;
        return null;
    }

    JsonObject page(String slug) {
        for (JsonObject o : objs(list("pages"))) if (slug != null && slug.equalsIgnoreCase(str(o, "Slug"))) return o;
        return null;
    }

    /** A package's price after its own discount and an optional percent off. */
    static int finalPrice(JsonObject pkg, int percentOff) {
        int p = num(pkg, "DiscountPrice", num(pkg, "Price", 0));
        return p * (100 - percentOff) / 100;
    }
}
