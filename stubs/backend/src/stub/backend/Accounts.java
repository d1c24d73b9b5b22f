// Stand-in for the app's REST backend, which can't be had here: AccountApi (login by phone with a code printed to the
// log, confirm, guest, sessions and device limit, status, push token), AppInfoApi and AdvertizerApi.
package stub.backend;

import static stub.backend.Json.bool;
import static stub.backend.Json.intOr;
import static stub.backend.Json.num;
import static stub.backend.Json.obj;
import static stub.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stub.backend.State.Account;
import stub.backend.State.Sess;

final class Accounts {
    private final StubBackend b;
    private final Catalog cat;
    private final State st;

    Accounts(StubBackend b) {
        this.b = b;
        this.cat = b.cat;
        this.st = b.st;
    }

    Res route(String key, Req r) {
        return switch (key) {
            case "POST api/v3.1/account/login" -> login(r);
            case "POST api/v3.1/account/resendcode" -> resend(r);
            case "POST api/v3.1/account/confirm" -> confirm(r);
            case "POST api/v3.1/account/loginguest" -> guest(r);
            case "POST api/v1.0/account/logout" -> logout(r);
            case "POST api/v1.0/customersession/revoke" -> revoke(r);
            case "GET api/v1.0/customersession/getlist" -> sessions(r);
            case "GET api/v1.0/invitecode/getinvitecodebycustomerid" -> Res.ok(obj("Code", b.user(r).inviteCode));
            case "POST api/v1.0/getcustomerwithprofile" -> profile(r);
            case "GET api/v5/customer/checkcustomerstatus" -> status(r);
            case "GET api/v2.5/getmobileappinfo" -> appInfo(r);
            case "POST api/v1.0/getpage" -> page(r);
            case "GET api/advertizer/global" -> rolls(r);
            case "POST api/advertizer/session" -> rollSession(r);
            case "POST api/v1.0/account/registergcm" -> registerGcm(r);
            default -> null;
        };
    }

    /** Digits only, without leading zeros: "09121234567" and "9121234567" are one phone. */
    static String phone(String s) {
        String d = s == null ? "" : s.replaceAll("\\D", "").replaceFirst("^0+", "");
        return d.length() < 7 ? null : d;
    }

    private void sendCode(Account a) {
        a.pendingCode = st.digits(5);
        a.codeTime = State.now();
        StubBackend.log("confirmation code for " + a.phone + ": " + a.pendingCode);
    }

    /** Login and loginUser share the path: the answer carries LoginResponse's fields and User's (no token before Confirm). */
    private JsonObject loginData(Account a) {
        JsonObject o = user(a, null);
        o.addProperty("OperatorType", 0);
        o.addProperty("ChargingEngineSettingsId", 0);
        o.addProperty("OriginalChargingEngineSettingsId", 0);
        o.add("OrderId", null);
        o.addProperty("UsedFreePackageBefore", a.usedFree);
        o.addProperty("UsedGiftCodeBefore", a.usedGift);
        return o;
    }

    private Res login(Req r) {
        String p = phone(str(r.body, "Username"));
        if (str(r.body, "Username") == null) { // e.g. Type 6 without a phone: the current user of the Token header
            Sess s = b.session(r);
            if (s == null) throw new Res.Unauthorized();
            JsonObject o = loginData(s.acc);
            o.add("Token", user(s.acc, s).get("Token"));
            return Res.ok(o);
        }
        if (p == null) return Res.fail(-1, "شماره موبایل معتبر نیست");
        Account a = st.account(p);
        a.pendingGift = str(r.body, "GiftCode");
        a.pendingFree = bool(r.body, "FreePackage");
        if (a.pendingCode != null && State.now() - a.codeTime < 60)
            return Res.json(200, Json.env(true, 24, "کد تایید قبلا ارسال شده است؛ یک دقیقه صبر کنید", loginData(a)));
        sendCode(a);
        return Res.ok("کد تایید ارسال شد", loginData(a));
    }

    private Res resend(Req r) {
        String p = phone(str(r.body, "Username"));
        if (p == null) return Res.fail(-1, "شماره موبایل معتبر نیست");
        Account a = st.account(p);
        sendCode(a);
        return Res.ok("کد تایید دوباره ارسال شد", loginData(a));
    }

    private Res confirm(Req r) {
        String code = str(r.body, "Code"), p = phone(str(r.body, "Username"));
        Account a = null;
        if (p != null) a = st.byPhone.get(p);
        else if (code != null) for (Account x : st.byPhone.values()) if (code.equals(x.pendingCode)) a = x;
        if (a == null || code == null || !code.equals(a.pendingCode)) return Res.fail(-1, "کد تایید صحیح نیست");
        a.pendingCode = null;
        if (a.verifiedDate == 0) a.verifiedDate = State.now();
        String gift = str(r.body, "GiftCode") != null ? str(r.body, "GiftCode") : a.pendingGift;
        JsonObject g = cat.byCode("giftCodes", gift);
        if (g != null && !st.usedGiftCodes.containsKey(gift.trim().toUpperCase())) {
            st.usedGiftCodes.put(gift.trim().toUpperCase(), a.id);
            a.usedGift = true;
            a.grant(num(g, "PackageId", 0), num(cat.packages.get(num(g, "PackageId", 0)), "Days", 30));
        }
        Integer free = intOr(cat.root, "freePackageId");
        if ((bool(r.body, "FreePackage") || a.pendingFree) && !a.usedFree && free != null) {
            a.usedFree = true;
            a.grant(free, num(cat.packages.get(free), "Days", 7));
        }
        a.pendingGift = null;
        a.pendingFree = false;
        JsonObject log = r.body.has("AppLog") && r.body.get("AppLog").isJsonObject() ? r.body.getAsJsonObject("AppLog") : null;
        String device = str(r.body, "DeviceId") != null ? str(r.body, "DeviceId") : r.header("DeviceId");
        if (device != null) for (Sess s : st.active(a)) if (device.equals(s.androidId)) s.active = false; // same device again
        Sess s = st.open(a, "Android " + nz(str(log, "OsVersion")), nz(str(log, "DeviceModel")),
                str(log, "DeviceName") != null ? str(log, "DeviceName") : "Android TV", device, r.header("AdvertiseId"), r.ip);
        return Res.ok("خوش آمدید", user(a, s));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private Res guest(Req r) {
        String adId = r.header("AdvertiseId");
        Account a = st.guest(adId);
        for (Sess s : st.active(a)) s.active = false; // one guest device per advertising id
        Sess s = st.open(a, "Android " + nz(str(r.body, "SourcePlatformVersion")), nz(str(r.body, "SourcePlatformAgentType")),
                "Guest", null, adId, r.ip);
        return Res.ok(user(a, s));
    }

    private Res logout(Req r) {
        Sess s = b.session(r);
        if (s == null) throw new Res.Unauthorized();
        s.active = false;
        return Res.ok(true);
    }

    private Res revoke(Req r) {
        Account a = b.user(r);
        Integer id = intOr(r.body, "Id");
        for (Sess s : st.active(a))
            if (id != null && s.id == id) {
                s.active = false;
                s.revoked = true;
                JsonArray ids = new JsonArray();
                ids.add(id);
                return Res.ok(ids);
            }
        return Res.fail(-1, "نشست یافت نشد");
    }

    /** A session revoked from another device still reads its profile (the splash asks with the status); a logged-out one doesn't. */
    private Res profile(Req r) {
        String t = r.header("Token");
        Sess s = t == null ? null : st.byToken.get(t.replaceFirst("(?i)^bearer\\s+", ""));
        if (s == null || !(s.active || s.revoked)) throw new Res.Unauthorized();
        return Res.ok(user(s.acc, s));
    }

    private Res sessions(Req r) {
        Sess cur = b.session(r);
        if (cur == null) throw new Res.Unauthorized();
        List<JsonObject> l = new ArrayList<>();
        for (Sess s : st.active(cur.acc))
            l.add(obj("Id", s.id, "DeviceOs", s.deviceOs, "DeviceAgent", s.agent, "Title", s.title, "IsCurrentSession", s == cur,
                    "IsActive", true, "AndroidId", s.androidId, "AdvertiseId", s.advertiseId, "WebAgentId", null, "Ip", s.ip,
                    "CreateDate", s.created));
        return Res.ok(obj("NumberOfDeviceCanUse", st.deviceLimit, "CustomerSessions", l));
    }

    /** The User (and UserDto) shape; Token only when a session is given. */
    JsonObject user(Account a, Sess s) {
        List<JsonObject> pk = new ArrayList<>();
        long now = State.now();
        for (State.Grant g : a.grants) {
            if (g.end() <= now) continue;
            JsonObject p = cat.packages.get(g.packageId());
            pk.add(obj("Id", g.packageId(), "PackageId", g.packageId(), "Name", str(p, "PackageName"), "Sku", str(p, "Sku"),
                    "SkuToken", null, "RemainingTime", (int) ((g.end() - now + 86399) / 86400), "Price", num(p, "Price", 0)));
        }
        String phone = a.phone == null ? "" : "0" + a.phone;
        return obj("Id", a.id, "FirstName", a.firstName, "LastName", a.lastName, "Email", a.email,
                "UserName", a.guest ? "guest" + a.id : phone, "PhoneNo", phone, "AvatarUrl", b.baseUrl() + "image/avatar/" + a.id + ".png",
                "Token", s == null ? null : s.token, "RefreshToken", s == null ? null : "r" + s.token, "InviteCode", a.inviteCode,
                "Packages", pk, "ClientId", a.id, "ExpireToken", s == null ? null : 30 * 86400, "HasGiftCode", a.pendingGift != null,
                "VerifiedDate", a.verifiedDate == 0 ? null : a.verifiedDate, "SourceChannel", "googlePlay",
                "DeviceToken", s == null ? null : s.token);
    }

    private Res status(Req r) {
        String t = r.header("Token");
        Sess s = t == null ? null : st.byToken.get(t.replaceFirst("(?i)^bearer\\s+", ""));
        if (s == null) throw new Res.Unauthorized(); // a closed (revoked) session still answers, with IsRevoked
        Account a = s.acc;
        List<JsonObject> pk = new ArrayList<>();
        for (JsonObject p : cat.packages.values()) {
            if (!bool(p, "IsShow")) continue;
            int id = num(p, "Id", 0);
            boolean bought = a.grants.stream().anyMatch(g -> g.packageId() == id);
            boolean ordered = st.orders.stream().anyMatch(o -> o.acc == a && o.packageIds.contains(id));
            pk.add(obj("Type", num(p, "Type", 1), "Price", Catalog.finalPrice(p, 0), "Title", str(p, "PackageName"),
                    "PreviuselyPurchased", bought, "Id", id, "PreviouslyAddedToOrder", ordered));
        }
        long exp = a.expiry();
        JsonObject customer = obj("FirstName", a.firstName, "UsedFreePackageBefore", a.usedFree, "ClientId", a.id,
                "VerifiedDate", a.verifiedDate == 0 ? null : a.verifiedDate, "LastName", a.lastName,
                "IsVerified", !a.guest && a.verifiedDate > 0, "CustomerRequestChangeInfoStatus", 0,
                "PackageExpiresDateTime", exp == 0 ? null : exp, "AgeRangeId", a.ageRangeId);
        boolean devicesOk = a.guest || st.active(a).size() <= st.deviceLimit;
        return Res.ok(obj("Customer", customer, "Packages", pk,
                "TrafficInfo", obj("OperatorType", 0, "TrafficPrice", 0, "HasSubscription", a.subscribed()),
                "Session", obj("IsRevoked", !s.active, "ValidityNumberOfDevices", devicesOk)));
    }

    private Res appInfo(Req r) {
        JsonObject info = cat.root.getAsJsonObject("appInfo");
        List<JsonObject> settings = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : cat.root.getAsJsonObject("settings").entrySet()) {
            JsonElement v = e.getValue();
            settings.add(obj("Key", e.getKey(), "Value", v.isJsonPrimitive() ? v.getAsString() : Json.GSON.toJson(v)));
        }
        boolean kids = false;
        for (JsonElement n : cat.list("kidsApps")) kids |= n.getAsString().equalsIgnoreCase(String.valueOf(r.s("AppName")));
        settings.add(obj("Key", "GAPKIDS_TV", "Value", String.valueOf(kids)));
        st.settings.forEach((k, v) -> settings.add(obj("Key", k, "Value", v)));
        return Res.ok(obj("StableVersion", st.stableVersion, "LastVersion", Math.max(st.stableVersion, num(info, "LastVersion", 0)),
                "ForceUpdateMinVersion", st.forceUpdateMinVersion, "DownloadUrl", str(info, "DownloadUrl"),
                "Settings", settings, "AppPermissions", info.get("AppPermissions")));
    }

    private Res page(Req r) {
        JsonObject p = cat.page(str(r.body, "RequestSearch"));
        if (p == null) return Res.fail(-1, "صفحه یافت نشد");
        return Res.ok(obj("Title", str(p, "Title"), "Body", str(p, "Body"), "Slug", str(p, "Slug")));
    }

    private Res rolls(Req r) {
        Integer type = r.i("TypeId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject rule : cat.rolls.values()) if (type == null || type == num(rule, "TypeId", 0)) l.add(rule);
        return Res.ok(obj("Rules", l));
    }

    /** Keeps the push token on the caller's session: {request:{DeviceID}}. */
    private Res registerGcm(Req r) {
        Sess s = b.session(r);
        if (s == null) throw new Res.Unauthorized();
        String token = str(r.body, "DeviceID");
        if (token == null || token.isEmpty()) return Res.fail(-1, "توکن دستگاه خالی است");
        s.pushToken = token;
        return Res.ok(true);
    }

    private Res rollSession(Req r) {
        Account a = b.optUser(r);
        JsonObject rule = cat.rolls.get(num(r.body, "ruleId", -1));
        if (rule == null) return Res.fail(-1, "قانون تبلیغ یافت نشد");
        JsonObject rec = r.body.deepCopy();
        rec.addProperty("CustomerId", a == null ? null : a.id);
        rec.addProperty("CreateDate", State.now());
        st.rollSessions.add(rec);
        return Res.ok(obj("Rules", List.of(rule)));
    }
}
