// Stand-in for the app's REST backend, which can't be had here: the state such a server keeps (accounts and their
// sessions, favourites, votes, watch history, packages; orders, used gift codes, reports, roll sessions), in memory.
package stub.backend;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> byPhone = new HashMap<>();
    final Map<String, Account> guests = new HashMap<>();
    final Map<String, Sess> byToken = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** Gift code (upper case) to the id of the account that used it. */
    final Map<String, Integer> usedGiftCodes = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> rollSessions = new ArrayList<>();
    /** Settings sent after the catalog's, key to value. */
    final Map<String, String> settings = new LinkedHashMap<>();
    int deviceLimit, stableVersion, forceUpdateMinVersion;
    private int seq = 1000;
    private final SecureRandom rnd = new SecureRandom();

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int next() {
        return ++seq;
    }

    String token() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Character.forDigit(rnd.nextInt(16), 16));
        return b.toString();
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(rnd.nextInt(10));
        return b.toString();
    }

    Account account(String phone) {
        return byPhone.computeIfAbsent(phone, p -> add(new Account(next(), p, false)));
    }

    Account guest(String advertiseId) {
        if (advertiseId == null) return add(new Account(next(), null, true));
        return guests.computeIfAbsent(advertiseId, k -> add(new Account(next(), null, true)));
    }

    private Account add(Account a) {
        a.inviteCode = "INV" + a.id;
        accounts.add(a);
        return a;
    }

    Sess open(Account a, String os, String agent, String title, String androidId, String advertiseId, String ip) {
        Sess s = new Sess(next(), a, token());
        s.deviceOs = os;
        s.agent = agent;
        s.title = title;
        s.androidId = androidId;
        s.advertiseId = advertiseId;
        s.ip = ip;
        a.sessions.add(s);
        byToken.put(s.token, s);
        return s;
    }

    List<Sess> active(Account a) {
        List<Sess> l = new ArrayList<>();
        for (Sess s : a.sessions) if (s.active) l.add(s);
        return l;
    }

    /** Sum over all accounts of the votes equal to sign (+1 like, -1 dislike) on one entity ("type:id"). */
    int votes(String key, int sign) {
        int n = 0;
        for (Account a : accounts) if (Integer.valueOf(sign).equals(a.votes.get(key))) n++;
        return n;
    }

    Order order(String key) {
        for (Order o : orders)
            if (key.equals(String.valueOf(o.id)) || key.equals(o.shortLink) || key.equals(String.valueOf(o.paymentId)))
                return o;
        return null;
    }

    static final class Account {
        final int id;
        final String phone;
        final boolean guest;
        String firstName = "", lastName = "", email = "", inviteCode, pendingCode, pendingGift, discountCode;
        long codeTime, verifiedDate;
        boolean pendingFree, usedFree, usedGift;
        int ageRangeId = 1;
        final List<Sess> sessions = new ArrayList<>();
        final List<Grant> grants = new ArrayList<>();
        /** Content id to the time it was added; insertion order is the order of adding. */
        final LinkedHashMap<Integer, Long> favourites = new LinkedHashMap<>();
        /** "entityType:entityId" to +1 (like) or -1 (dislike). */
        final Map<String, Integer> votes = new HashMap<>();
        /** File (attachment) id to {position as sent, finished 0/1, time}; the last entry is the latest watched. */
        final LinkedHashMap<Integer, long[]> history = new LinkedHashMap<>();

        Account(int id, String phone, boolean guest) {
            this.id = id;
            this.phone = phone;
            this.guest = guest;
        }

        long expiry() {
            long e = 0;
            for (Grant g : grants) e = Math.max(e, g.end);
            return e;
        }

        boolean subscribed() {
            return expiry() > now();
        }

        /** Adds a package; it starts when the current subscription ends. */
        void grant(int packageId, int days) {
            long start = Math.max(now(), expiry());
            grants.add(new Grant(packageId, start, start + days * 86400L));
        }
    }

    record Grant(int packageId, long start, long end) {
    }

    static final class Sess {
        final int id;
        final Account acc;
        final String token;
        final long created = now();
        String deviceOs, agent, title, androidId, advertiseId, ip, pushToken;
        boolean active = true;
        boolean revoked;

        Sess(int id, Account acc, String token) {
            this.id = id;
            this.acc = acc;
            this.token = token;
        }
    }

    static final class Order {
        final int id;
        final Account acc;
        final List<Integer> packageIds;
        final int price;
        final long created = now();
        String shortLink, discountCode;
        long expires;
        Integer paymentId;
        boolean paid;
        long paidAt;

        Order(int id, Account acc, List<Integer> packageIds, int price) {
            this.id = id;
            this.acc = acc;
            this.packageIds = packageIds;
            this.price = price;
        }
    }
}
