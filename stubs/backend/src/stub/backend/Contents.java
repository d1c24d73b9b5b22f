// Stand-in for the app's REST backend, which can't be had here: ContentApi (contents, attachments, home sections,
// paging, categories, search, persons, comments, likes, favourites, watch history, reports, collections, banners).
package stub.backend;

import static stub.backend.Json.arr;
import static stub.backend.Json.bool;
import static stub.backend.Json.intOr;
import static stub.backend.Json.ints;
import static stub.backend.Json.lng;
import static stub.backend.Json.num;
import static stub.backend.Json.obj;
import static stub.backend.Json.objs;
import static stub.backend.Json.pages;
import static stub.backend.Json.slice;
import static stub.backend.Json.str;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import stub.backend.Catalog.Ep;
import stub.backend.State.Account;

final class Contents {
    private static final String[] KEYS = {"ContentID", "ZoneID", "Type", "Title", "EnglishBody", "Summary", "Body", "Price",
            "AccessLevelTypeID", "ViewCount", "CreateDate", "Duration", "CommentPermission", "Properties"};
    private static final String[] ROLES = {"", "", "بازیگر", "", "", "کارگردان", "نویسنده"};
    private final StubBackend b;
    private final Catalog cat;
    private final State st;
    private final String base;

    Contents(StubBackend b) {
        this.b = b;
        this.cat = b.cat;
        this.st = b.st;
        this.base = b.baseUrl();
    }

    Res route(String key, Req r) {
        if (key.startsWith("GET api/v4/contents/") && key.endsWith("/relatedcontents")) return related(r);
        return switch (key) {
            case "GET api/v4/content/getcontent" -> content(r);
            case "GET api/v4/content/getcontentattachments" -> attachments(r);
            case "GET api/v4/content/getcontentdataforcustomer" -> customerContent(r);
            case "GET api/v1/contentreport/getcontentreporttypetree" -> reportTree(r);
            case "POST api/v3/contentreport/insert" -> report(r);
            case "POST api/v2/like" -> like(r);
            case "GET api/v3.3/getfirstpagebyplatform" -> firstPage(r);
            case "GET api/v3.3/getfirstpagebyplatformpaging" -> paging(r);
            case "POST api/v1.0/addtofavorites" -> favourite(r, true);
            case "POST api/v1.0/removefromfavorites" -> favourite(r, false);
            case "POST api/v2.0/getcustomerfavorites" -> favourites(r);
            case "POST api/v1.0/getcategorylist" -> categories(r);
            case "GET api/v3.1/getcomments" -> comments(r);
            case "GET api/v2.0/customer/history" -> history(r);
            case "POST api/v1.0/setwatchvideohistory" -> watch(r);
            case "GET api/v1/getperson" -> person(r);
            case "GET api/v1.1/person/getpersonbycontentid" -> cast(r);
            case "POST api/v1.0/getcontentlist" -> contentList(r);
            case "POST api/v1/getcontentcollection" -> collection(r);
            case "GET api/v1.0/search" -> search(r);
            case "GET api/v3/banner/getlist" -> banners(r);
            default -> null;
        };
    }

    // ---- shapes ----

    /** A content as lists and GetContent give it, with this caller's like/favourite state. */
    JsonObject summary(JsonObject c, Account a) {
        JsonObject o = new JsonObject();
        for (String k : KEYS) if (c.has(k)) o.add(k, c.get(k).deepCopy());
        int id = Catalog.id(c);
        String img = base + "image/panel/" + id + "/";
        o.addProperty("UpdateDate", lng(c, "CreateDate", 0));
        o.addProperty("ThumbImage", img + "portrait.jpg");
        o.addProperty("Thumbnail", img + "landscape.jpg");
        o.addProperty("LandscapeImage9X4", img + "landscape9x4.jpg");
        o.addProperty("Available", true);
        List<JsonObject> cats = new ArrayList<>();
        for (int cid : ints(arr(c, "Categories"))) if (cat.categories.containsKey(cid)) cats.add(category(cat.categories.get(cid)));
        o.add("Categories", Json.of(cats));
        String vk = "1:" + id;
        Integer v = a == null ? null : a.votes.get(vk);
        o.addProperty("LikeCount", num(c, "LikeCount", 0) + st.votes(vk, 1));
        o.addProperty("DisLikeCount", num(c, "DisLikeCount", 0) + st.votes(vk, -1));
        o.addProperty("LikeStatus", v != null && v == 1);
        o.addProperty("DisLikeStatus", v != null && v == -1);
        o.addProperty("FavoriteStatus", a != null && a.favourites.containsKey(id));
        o.addProperty("FollowStatus", false);
        o.addProperty("CommentCount", cat.comments.values().stream().filter(x -> num(x, "ContentId", 0) == id).count());
        if (Catalog.isSeries(c)) {
            List<JsonObject> seasons = new ArrayList<>(), groups = new ArrayList<>();
            int total = 0;
            for (JsonObject s : cat.seasons(c)) {
                int n = arr(s, "Episodes").size(), sid = num(s, "SeasonId", 0);
                total += n;
                seasons.add(obj("SeasonId", sid, "Title", str(s, "Title")));
                groups.add(obj("CategoryID", sid, "Title", str(s, "Title"), "GroupType", 1, "NumberOfEpisodes", n));
            }
            o.add("SeasonList", Json.of(seasons));
            o.add("GroupList", Json.of(groups));
            o.addProperty("NumberOfSeason", seasons.size());
            o.addProperty("TotalChapters", total);
        }
        return o;
    }

    private JsonObject category(JsonObject k) {
        String img = base + "image/category/" + num(k, "CategoryID", 0) + ".png";
        JsonObject o = k.deepCopy();
        o.addProperty("IsSelected", false);
        o.addProperty("IsFollowed", false);
        o.addProperty("Image", img);
        o.addProperty("DefaultImage", img);
        return o;
    }

    /** A file; times are its skip marks as the catalogue gives them ({Title, TimeSeconds, Type: {Id}}). */
    private static JsonObject file(int id, int type, String path, String desc, int quality, Object times) {
        return obj("Id", id, "Path", path, "Description", desc, "Thumbnail", null, "Quality", quality, "Size", type == 4 ? 20 : 0,
                "Type", type, "Times", times);
    }

    /** One attachment: HLS (type 7, id = FileId), MP4 (type 4), both with the episode's Times, and a VTT subtitle (type 3). */
    private JsonObject attachment(Ep e) {
        JsonObject c = e.content(), s = e.season();
        int fid = e.fileId();
        String m = base + "media/" + fid + "/";
        boolean dubbed = objs(arr(c, "Properties")).stream().anyMatch(p -> num(p, "PropertyId", 0) == 24);
        return obj("EpisodeNo", e.no(), "Title", str(e.ep(), "Title"), "SeasonId", s == null ? null : num(s, "SeasonId", 0),
                "SeasonTitle", str(s, "Title"), "Thumbnail", base + "image/panel/" + Catalog.id(c) + "/episode-" + fid + ".jpg",
                "DurationSeconds", num(e.ep(), "DurationSeconds", 0), "IsFree", bool(e.ep(), "IsFree") || num(c, "Price", 1) == 0,
                "IsDubbed", dubbed, "Files", List.of(file(fid, 7, m + "index.m3u8", "Auto", 0, arr(e.ep(), "Times")),
                        file(fid + 100000, 4, m + "video.mp4", "480p", 480, arr(e.ep(), "Times")),
                        file(fid + 200000, 3, m + "sub.vtt", "فارسی", 0, List.of())));
    }

    private static JsonObject traffic(Account a) {
        return obj("OperatorType", 0, "TrafficPrice", 0, "HasSubscription", a != null && a.subscribed());
    }

    private static boolean kids(JsonObject c) {
        int age = num(c, "AgeRangeId", 1);
        return age == 2 || age == 3;
    }

    /** A kids age range (2, 3) keeps only kids contents. */
    private static boolean ageOk(JsonObject c, Integer age) {
        return age == null || (age != 2 && age != 3) || kids(c);
    }

    private static Comparator<JsonObject> order(String orderBy, String order, String def) {
        String f = switch (orderBy == null ? def : orderBy.toLowerCase(Locale.ROOT)) {
            case "viewcount" -> "ViewCount";
            case "likecount" -> "LikeCount";
            case "title" -> "Title";
            default -> "CreateDate";
        };
        Comparator<JsonObject> cmp = f.equals("Title") ? Comparator.comparing((JsonObject o) -> String.valueOf(str(o, f)))
                : Comparator.comparingLong((JsonObject o) -> lng(o, f, 0));
        return "desc".equalsIgnoreCase(order) ? cmp.reversed() : cmp;
    }

    private JsonObject find(Integer id) {
        return id == null ? null : cat.contents.get(id);
    }

    private List<JsonObject> summaries(List<JsonObject> cs, Account a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : cs) l.add(summary(c, a));
        return l;
    }

    // ---- contents ----

    private Res content(Req r) {
        JsonObject c = find(r.i("Id"));
        if (c == null) return Res.fail(-1, "محتوا یافت نشد");
        Account a = b.optUser(r);
        JsonObject o = summary(c, a);
        o.addProperty("CurrentDate", State.now());
        o.add("TrafficInfo", traffic(a));
        return Res.ok(o);
    }

    private Res attachments(Req r) {
        JsonObject c = find(r.i("Id"));
        if (c == null) return Res.fail(-1, "محتوا یافت نشد");
        List<Ep> eps;
        if (Catalog.isSeries(c)) {
            JsonObject s = cat.season(c, r.i("seasonId"));
            eps = s == null ? List.of() : cat.episodes(c, s);
        } else eps = cat.episodes(c, null);
        List<JsonObject> l = new ArrayList<>();
        for (Ep e : eps) l.add(attachment(e));
        List<JsonObject> trailers = new ArrayList<>();
        Integer t = intOr(c, "Trailer");
        if (t != null)
            trailers.add(obj("EpisodeNo", 1, "Title", "تیزر " + str(c, "Title"), "SeasonId", null, "SeasonTitle", null,
                    "Thumbnail", base + "image/panel/" + Catalog.id(c) + "/trailer.jpg", "DurationSeconds", 60, "IsFree", true,
                    "IsDubbed", false, "Files", List.of(file(t, 8, base + "media/" + t + "/index.m3u8", "Auto", 0, List.of()))));
        return Res.ok(obj("Attachments", l, "Trailers", trailers, "trafficInfo", traffic(b.optUser(r))));
    }

    private Res customerContent(Req r) {
        JsonObject c = find(r.i("Id"));
        if (c == null) return Res.fail(-1, "محتوا یافت نشد");
        Account a = b.optUser(r);
        List<JsonObject> watched = new ArrayList<>();
        if (a != null) for (Ep e : cat.episodes(c)) {
            long[] h = a.history.get(e.fileId());
            if (h != null)
                watched.add(obj("DurationMilliSeconds", num(e.ep(), "DurationSeconds", 0) * 1000L, "EpisodeNo", e.no(),
                        "SeasonId", e.season() == null ? null : num(e.season(), "SeasonId", 0), "EndMilliSeconds", h[0],
                        "IsFinished", h[1] == 1));
        }
        Integer v = a == null ? null : a.votes.get("1:" + Catalog.id(c));
        boolean limited = a != null && (a.ageRangeId == 2 || a.ageRangeId == 3) && !kids(c);
        return Res.ok(obj("LikeStatus", v != null && v == 1, "DisLikeStatus", v != null && v == -1, "HasAgeRangeLimitation", limited,
                "FavoriteStatus", a != null && a.favourites.containsKey(Catalog.id(c)), "FollowStatus", false, "WatchVieoHistory", watched));
    }

    // ---- reports ----

    private JsonObject node(JsonObject n, JsonObject root, Integer parent, int level, Set<Integer> ids) {
        ids.add(num(n, "Id", 0));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject k : objs(arr(n, "Items"))) items.add(node(k, root, num(n, "Id", 0), level + 1, ids));
        return obj("Id", num(n, "Id", 0), "ParentId", parent == null ? null : String.valueOf(parent), "Title", str(n, "Title"),
                "CategoryId", num(root, "CategoryId", 0), "CategoryName", str(root, "CategoryName"),
                "SummaryIsMandatory", bool(n, "SummaryIsMandatory"), "Level", level, "Items", items);
    }

    private Res reportTree(Req r) {
        Integer k = r.i("CategoryId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : objs(cat.list("reportTypes")))
            if (k == null || k == num(n, "CategoryId", 0)) l.add(node(n, n, null, 1, new HashSet<>()));
        return Res.list(true, 1, "OK", l, l.size());
    }

    private Res report(Req r) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject n : objs(cat.list("reportTypes"))) node(n, n, null, 1, ids);
        Integer type = intOr(r.body, "TypeID"), cid = intOr(r.body, "ContentId");
        if (type != null && !ids.contains(type)) return Res.fail(-1, "نوع گزارش معتبر نیست");
        if (cid != null && cid > 0 && find(cid) == null) return Res.fail(-1, "محتوا یافت نشد");
        Account a = b.optUser(r);
        JsonObject rec = r.body.deepCopy();
        rec.addProperty("CustomerId", a == null ? null : a.id);
        rec.addProperty("CreateDate", State.now());
        st.reports.add(rec);
        return Res.ok("گزارش شما ثبت شد", true);
    }

    // ---- likes, favourites, history ----

    private Res like(Req r) {
        Account a = b.user(r);
        int type = num(r.body, "EntityTypeId", 1);
        Integer id = intOr(r.body, "EntityId");
        JsonObject e = id == null ? null : (type == 1 ? cat.contents : type == 2 ? cat.comments : type == 3 ? cat.persons : Map.<Integer, JsonObject>of()).get(id);
        if (e == null || Json.get(r.body, "Like") == null) return Res.fail(-1, "مورد یافت نشد");
        String key = type + ":" + id;
        int sign = bool(r.body, "Like") ? 1 : -1;
        if (Integer.valueOf(sign).equals(a.votes.get(key))) a.votes.remove(key); // the same vote again takes it back
        else a.votes.put(key, sign);
        return Res.ok(obj("TotalLike", num(e, "LikeCount", 0) + st.votes(key, 1), "TotalDisLike", num(e, "DisLikeCount", 0) + st.votes(key, -1)));
    }

    private Res favourite(Req r, boolean add) {
        Account a = b.user(r);
        Integer id = intOr(r.body, "RequestID");
        if (find(id) == null) return Res.fail(-1, "محتوا یافت نشد");
        a.favourites.remove(id);
        if (add) a.favourites.put(id, State.now());
        return Res.ok(add ? "به لیست من اضافه شد" : "از لیست من حذف شد", true);
    }

    private Res favourites(Req r) {
        Account a = b.user(r);
        String title = str(r.body, "Title");
        Integer age = intOr(r.body, "AgeRangeId");
        List<JsonObject> l = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(a.favourites.keySet());
        Collections.reverse(ids);
        for (int id : ids) {
            JsonObject c = find(id);
            if (c != null && ageOk(c, age) && (title == null || String.valueOf(str(c, "Title")).contains(title))) l.add(summary(c, a));
        }
        int size = num(r.body, "PageSize", 10);
        return Res.ok(obj("GetCustomerFavorites", slice(l, num(r.body, "PageIndex", 0), size), "TotalPages", pages(l.size(), size)));
    }

    /** One entry per content, latest watched first, with the attachment and the position last sent. */
    private List<JsonObject> historyItems(Account a, Integer age, Integer zone) {
        List<Map.Entry<Integer, long[]>> es = new ArrayList<>(a.history.entrySet());
        Collections.reverse(es);
        Set<Integer> seen = new HashSet<>();
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<Integer, long[]> e : es) {
            Ep ep = cat.files.get(e.getKey());
            JsonObject c = ep.content();
            if (!seen.add(Catalog.id(c)) || !ageOk(c, age) || (zone != null && zone != 0 && zone != num(c, "ZoneID", 0))) continue;
            JsonObject o = summary(c, a);
            o.addProperty("AttachmentId", e.getKey());
            o.addProperty("EndSeconds", e.getValue()[0]);
            o.addProperty("PartNo", ep.no());
            o.addProperty("AttachmentTitle", str(ep.ep(), "Title"));
            if (ep.season() != null) o.addProperty("GroupTitle", str(ep.season(), "Title"));
            o.addProperty("ViewDate", e.getValue()[2]);
            o.addProperty("Duration", num(ep.ep(), "DurationSeconds", 0));
            l.add(o);
        }
        return l;
    }

    private Res history(Req r) {
        List<JsonObject> l = historyItems(b.user(r), r.i("AgeRangeId"), r.i("TypeId"));
        int size = r.i("PageSize", 10);
        return Res.ok(obj("History", slice(l, r.i("PageIndex", 0), size), "TotalPage", pages(l.size(), size)));
    }

    private Res watch(Req r) {
        Account a = b.user(r);
        Integer fid = intOr(r.body, "AttachmentId");
        if (fid == null || !cat.files.containsKey(fid)) return Res.fail(-1, "قسمت یافت نشد");
        a.history.remove(fid);
        a.history.put(fid, new long[]{lng(r.body, "EndSeconds", 0), bool(r.body, "IsFinished") ? 1 : 0, State.now()});
        return Res.ok(true);
    }

    // ---- home page, sections, categories, lists ----

    private List<JsonObject> sectionItems(JsonObject s, Account a, Integer age) {
        if (bool(s, "History")) return a == null ? new ArrayList<>() : historyItems(a, age, null);
        List<JsonObject> l = new ArrayList<>();
        for (int id : ints(arr(s, "Contents"))) {
            JsonObject c = find(id);
            if (c != null && ageOk(c, age)) l.add(summary(c, a));
        }
        return l;
    }

    private Res firstPage(Req r) {
        Account a = b.optUser(r);
        Integer age = r.i("AgeRangeId");
        int size = r.i("PageSize", 10), index = r.i("PageIndex", 0), rows = r.i("ContentRows", 15);
        Set<Integer> templates = new HashSet<>();
        if (r.s("SectionTemplateIds") != null)
            for (String t : r.s("SectionTemplateIds").split("\\D+")) if (!t.isEmpty()) templates.add(Integer.valueOf(t));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject s : cat.sections) {
            if (!templates.isEmpty() && !templates.contains(num(s, "SectionTemplateId", 0))) continue;
            List<JsonObject> items = sectionItems(s, a, age);
            if (items.isEmpty() && !bool(s, "IsVisibleOnEmptyRows")) continue;
            List<JsonObject> row = new ArrayList<>(slice(items, 0, rows));
            if (items.size() > rows) row.add(obj("ContentID", -1, "Title", "مشاهده همه")); // the row's show-more card
            all.add(obj("Title", str(s, "Title"), "SectionId", num(s, "SectionId", 0), "NewEpisodes", 0,
                    "SectionTemplateId", num(s, "SectionTemplateId", 0), "SectionPriority", num(s, "SectionPriority", 0),
                    "Type", num(s, "Type", 1), "Image", "", "Total", items.size(), "Description", str(s, "Description"),
                    "ContentSummaryRows", row, "IsVisibleOnEmptyRows", bool(s, "IsVisibleOnEmptyRows")));
        }
        return Res.ok(obj("Sections", slice(all, index, size), "PlatformSummaryInfos", cat.list("platforms"),
                "Banners", index == 0 ? cat.list("banners") : List.of(), "TotalPage", pages(all.size(), size)));
    }

    private List<JsonObject> inCategory(int categoryId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : cat.contents.values()) if (ints(arr(c, "Categories")).contains(categoryId)) l.add(c);
        l.sort(order("createdate", "desc", null));
        return l;
    }

    /** EntityType 2 pages a category's contents; any other type a home section's. */
    private Res paging(Req r) {
        Account a = b.optUser(r);
        Integer age = r.i("AgeRangeId");
        int id = r.i("EntityId", 0);
        List<JsonObject> items = new ArrayList<>();
        if (r.i("EntityType", 0) == 2) {
            for (JsonObject c : inCategory(id)) if (ageOk(c, age)) items.add(summary(c, a));
        } else for (JsonObject s : cat.sections) if (num(s, "SectionId", 0) == id) items = sectionItems(s, a, age);
        int size = r.i("pageSize", 15);
        return Res.ok(obj("Contents", slice(items, r.i("pageIndex", 0), size), "TotalPage", pages(items.size(), size)));
    }

    private Res categories(Req r) {
        Integer parent = intOr(r.body, "requestId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject k : cat.categories.values()) if (parent == null || parent == num(k, "ParentID", 0)) l.add(category(k));
        return Res.ok(obj("GetCategoryList", l));
    }

    private Res contentList(Req r) {
        Integer k = intOr(r.body, "requestId"), age = intOr(r.body, "AgeRangeId");
        List<JsonObject> cs = k != null && cat.categories.containsKey(k) ? inCategory(k) : new ArrayList<>(cat.contents.values());
        cs.removeIf(c -> !ageOk(c, age));
        cs.sort(order(str(r.body, "OrderBy"), str(r.body, "Order"), "createdate"));
        int size = num(r.body, "PageSize", 10);
        List<JsonObject> page = summaries(slice(cs, num(r.body, "PageIndex", 0), size), b.optUser(r));
        return Res.ok(obj("GetContentList", page, "TotalPage", pages(cs.size(), size), "TotalPages", pages(cs.size(), size)));
    }

    private Res collection(Req r) {
        JsonObject c = find(intOr(r.body, "RequestID"));
        if (c == null || !c.has("Collection")) return Res.fail(-1, "مجموعه یافت نشد");
        List<JsonObject> l = new ArrayList<>();
        for (int id : ints(arr(c, "Collection"))) {
            JsonObject x = find(id);
            if (x != null) l.add(obj("ContentID", id, "Title", str(x, "Title"), "EnglishBody", str(x, "EnglishBody")));
        }
        JsonObject s = summary(c, b.optUser(r));
        int size = num(r.body, "PageSize", 10);
        return Res.ok(obj("Collection", slice(l, num(r.body, "PageIndex", 0), size), "TotalPages", pages(l.size(), size),
                "MainContent", obj("ContentID", Catalog.id(c), "DisLikeCount", s.get("DisLikeCount"), "EnglishBody", str(c, "EnglishBody"),
                        "LikeCount", s.get("LikeCount"), "Title", str(c, "Title"))));
    }

    // ---- search, persons, related, comments, banners ----

    private static boolean has(JsonObject o, String k, String q) {
        return String.valueOf(str(o, k)).toLowerCase(Locale.ROOT).contains(q);
    }

    /** No envelope: ContentApi.search reads SearchResponse itself. */
    private Res search(Req r) {
        String q = r.s("Title") == null ? "" : r.s("Title").trim().toLowerCase(Locale.ROOT);
        Integer age = r.i("AgeRangeId"), zone = r.i("ZoneId");
        int size = r.i("PageSize", 18), index = r.i("PageIndex", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : cat.contents.values())
            if ((has(c, "Title", q) || has(c, "EnglishBody", q)) && ageOk(c, age) && (zone == null || zone == num(c, "ZoneID", 0))) hits.add(c);
        List<JsonObject> persons = new ArrayList<>();
        if (index == 0 && !q.isEmpty()) for (JsonObject p : cat.persons.values())
            if (has(p, "PersianName", q) || has(p, "EnglishName", q))
                persons.add(obj("Id", num(p, "Id", 0), "PersianName", str(p, "PersianName"), "EnglishName", str(p, "EnglishName"),
                        "AvatarUrl", base + "image/person/" + num(p, "Id", 0) + ".png"));
        List<JsonObject> similar = new ArrayList<>();
        if (!hits.isEmpty()) for (JsonObject c : cat.contents.values())
            if (!hits.contains(c) && ageOk(c, age) && !Collections.disjoint(ints(arr(c, "Categories")), ints(arr(hits.get(0), "Categories"))))
                similar.add(c);
        Account a = b.optUser(r);
        return Res.json(200, obj("Contents", summaries(slice(hits, index, size), a), "Persons", persons,
                "SimilarContents", summaries(slice(similar, 0, 6), a), "TotalPage", pages(hits.size(), size)));
    }

    private Res person(Req r) {
        JsonObject p = cat.persons.get(r.i("Id", 0));
        if (p == null) return Res.fail(-1, "شخص یافت نشد");
        int id = num(p, "Id", 0);
        Integer age = r.i("AgeRangeId"), zone = r.i("ZoneId");
        List<JsonObject> cs = new ArrayList<>();
        for (JsonObject c : cat.contents.values())
            if (Catalog.cast(c).stream().anyMatch(x -> x[0] == id) && ageOk(c, age) && (zone == null || zone == num(c, "ZoneID", 0))) cs.add(c);
        cs.sort(order(r.s("OrderBy"), r.s("Order"), "createdate"));
        int size = r.i("PageSize", 16);
        JsonObject o = p.deepCopy();
        o.addProperty("AvatarUrl", base + "image/person/" + id + ".png");
        o.addProperty("LikeCount", num(p, "LikeCount", 0) + st.votes("3:" + id, 1));
        o.add("DeathDate", null);
        o.add("Contents", Json.of(summaries(slice(cs, r.i("PageIndex", 0), size), b.optUser(r))));
        o.addProperty("TotalPages", pages(cs.size(), size));
        return Res.ok(o);
    }

    private Res cast(Req r) {
        JsonObject c = find(r.i("contentId"));
        if (c == null) return Res.fail(-1, "محتوا یافت نشد");
        List<JsonObject> l = new ArrayList<>();
        List<int[]> cast = Catalog.cast(c);
        for (int i = 0; i < cast.size(); i++) {
            JsonObject p = cat.persons.get(cast.get(i)[0]);
            int role = cast.get(i)[1];
            if (p != null)
                l.add(obj("Id", num(p, "Id", 0), "PersianName", str(p, "PersianName"), "EnglishName", str(p, "EnglishName"),
                        "AvatarUrl", base + "image/person/" + num(p, "Id", 0) + ".png", "ParentId", null, "PersonRoleId", role,
                        "ContentPersonId", Catalog.id(c) * 100 + i, "PersonRoleName", role < ROLES.length ? ROLES[role] : "",
                        "Priority", i + 1));
        }
        return Res.ok(l);
    }

    private Res related(Req r) {
        JsonObject c = find(Integer.valueOf(r.raw.split("/")[3]));
        if (c == null) return Res.fail(-1, "محتوا یافت نشد");
        Set<String> zones = r.s("Zones") == null ? Set.of() : Set.of(r.s("Zones").split("\\s*,\\s*"));
        Integer age = r.i("AgeRangeId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : cat.contents.values())
            if (x != c && ageOk(x, age) && (zones.isEmpty() || zones.contains(String.valueOf(num(x, "ZoneID", 0))))
                    && !Collections.disjoint(ints(arr(x, "Categories")), ints(arr(c, "Categories")))) l.add(x);
        l.sort(order("viewcount", "desc", null));
        int size = r.i("PageSize", 12);
        return Res.ok(obj("RelatedContents", summaries(slice(l, r.i("PageIndex", 0), size), b.optUser(r)), "TotalPages", pages(l.size(), size)));
    }

    private JsonObject comment(JsonObject x, Account a, List<JsonObject> replies) {
        int id = num(x, "Id", 0);
        String key = "2:" + id;
        Integer v = a == null ? null : a.votes.get(key);
        return obj("Id", id, "Name", str(x, "Name"), "ParentId", intOr(x, "ParentId"), "Comment", str(x, "Comment"), "Email", "",
                "AvatarUrl", base + "image/avatar/c" + id + ".png", "LikeStatus", v != null && v == 1,
                "LikeCount", num(x, "LikeCount", 0) + st.votes(key, 1), "DisLikeStatus", v != null && v == -1,
                "DisLikeCount", num(x, "DisLikeCount", 0) + st.votes(key, -1), "RepliesCount", replies.size(), "Replies", replies,
                "IsAdmin", bool(x, "IsAdmin"), "IsSpoiler", bool(x, "IsSpoiler"), "CreateDate", num(x, "CreateDate", 0), "IsTemplate", false);
    }

    private Res comments(Req r) {
        int cid = r.i("ContentId", 0);
        Account a = b.optUser(r);
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject x : cat.comments.values()) if (num(x, "ContentId", 0) == cid && intOr(x, "ParentId") == null) top.add(x);
        top.sort(order(r.s("OrderBy"), r.s("Order"), "createdate"));
        int size = r.i("PageSize", 10);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : slice(top, r.i("PageIndex", 0), size)) {
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject y : cat.comments.values())
                if (Integer.valueOf(num(x, "Id", 0)).equals(intOr(y, "ParentId"))) replies.add(comment(y, a, List.of()));
            l.add(comment(x, a, replies));
        }
        return Res.list(true, 1, "OK", l, top.size());
    }

    private Res banners(Req r) {
        int pos = r.i("Position", 1), size = r.i("PageSize", 10);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : objs(cat.list("banners"))) if (num(x, "Position", 0) == pos) l.add(x);
        if ("random".equalsIgnoreCase(r.s("OrderBy"))) Collections.shuffle(l);
        return Res.ok(obj("BannerListV3", slice(l, 0, size), "TotalPages", pages(l.size(), size)));
    }
}
