// Stand-in for the app's REST backend, which can't be had here: ShoppingApi and GiftCodeApi (packages, discount and
// gift codes, orders, payment links). No payment is ever taken: orders stay unpaid until a test calls markOrderPaid.
// A discount code that a signed-in customer checks is kept and lowers that customer's package list and orders.
package stub.backend;

import static stub.backend.Json.arr;
import static stub.backend.Json.bool;
import static stub.backend.Json.intOr;
import static stub.backend.Json.ints;
import static stub.backend.Json.num;
import static stub.backend.Json.obj;
import static stub.backend.Json.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import stub.backend.State.Account;
import stub.backend.State.Order;

final class Shop {
    private final StubBackend b;
    private final Catalog cat;
    private final State st;

    Shop(StubBackend b) {
        this.b = b;
        this.cat = b.cat;
        this.st = b.st;
    }

    Res route(String key, Req r) {
        if (key.startsWith("GET api/v3.0/bankpayment/generatepaymentorderlink/")) return link(r);
        if (key.startsWith("GET api/v2.0/bankpayment/verifypaymentorder/")) return verify(r);
        return switch (key) {
            case "GET api/v1/package/getlist", "GET api/v2/package/getlist" -> packages(r);
            case "POST api/v1.0/usegiftcode" -> useGift(r);
            case "POST api/v2/shoppingaddtoorder" -> addToOrder(r);
            case "POST api/v2/shoppingbankpaymentrequest" -> bankPayment(r);
            case "POST api/v1/doneapps/payorder" -> payOrder(r);
            default -> null;
        };
    }

    private static String toman(int n) {
        return String.format(Locale.ROOT, "%,d تومان", n);
    }

    private static String key(String code) {
        return code.trim().toUpperCase(Locale.ROOT);
    }

    private static String last(Req r) {
        return r.raw.substring(r.raw.lastIndexOf('/') + 1);
    }

    /** GetPackageResponse: PriceStr is the list price, TotalPrice the price to pay (equal when nothing is off). */
    private JsonObject pkg(JsonObject p, int off) {
        int price = num(p, "Price", 0), fin = Catalog.finalPrice(p, off);
        return obj("Id", num(p, "Id", 0), "PackageName", str(p, "PackageName"), "Name", str(p, "PackageName"), "Title", str(p, "PackageName"),
                "Sku", str(p, "Sku"), "Price", price, "DiscountPrice", fin, "PriceStr", toman(price), "TotalPrice", toman(fin),
                "IsShow", bool(p, "IsShow"), "Days", num(p, "Days", 0), "Type", num(p, "Type", 1));
    }

    private List<JsonObject> shown(int off) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : cat.packages.values()) if (bool(p, "IsShow")) l.add(pkg(p, off));
        return l;
    }

    /** The percent off of the discount code the signed-in customer last checked, 0 for none. */
    private int kept(Account a) {
        JsonObject d = a == null ? null : cat.byCode("discountCodes", a.discountCode);
        return d == null ? 0 : num(d, "Percent", 0);
    }

    /**
     * With a DiscountCode: 1 = discount code (prices cut, the code kept for a signed-in customer), 4 = unused gift code
     * (its package), 2 = used, -1 = unknown. Without one: the packages at the customer's kept discount.
     */
    private Res packages(Req r) {
        String code = r.s("DiscountCode");
        Account a = b.optUser(r);
        if (code == null) {
            List<JsonObject> l = shown(kept(a));
            return Res.list(true, 1, "OK", l, l.size());
        }
        JsonObject d = cat.byCode("discountCodes", code);
        if (d != null) {
            if (a != null && !a.guest) a.discountCode = key(code);
            List<JsonObject> l = shown(num(d, "Percent", 0));
            return Res.list(true, 1, "کد تخفیف " + num(d, "Percent", 0) + " درصدی اعمال شد", l, l.size());
        }
        JsonObject g = cat.byCode("giftCodes", code);
        if (g == null) return Res.list(false, -1, "کد وارد شده معتبر نیست", List.of(), 0);
        if (st.usedGiftCodes.containsKey(key(code))) return Res.list(false, 2, "این کد قبلا استفاده شده است", List.of(), 0);
        return Res.list(true, 4, "کد هدیه معتبر است", List.of(pkg(cat.packages.get(num(g, "PackageId", 0)), 0)), 1);
    }

    private Res useGift(Req r) {
        Account a = b.optUser(r);
        String phone = Accounts.phone(str(r.body, "Phone"));
        if (a == null && phone != null) a = st.byPhone.get(phone);
        if (a == null) throw new Res.Unauthorized();
        if (a.guest) return Res.fail(-1, "برای استفاده از کد هدیه ابتدا وارد شوید");
        String code = str(r.body, "GiftCode");
        JsonObject g = cat.byCode("giftCodes", code);
        if (g == null) return Res.fail(-1, "کد وارد شده معتبر نیست");
        if (st.usedGiftCodes.containsKey(key(code))) return Res.fail(2, "این کد قبلا استفاده شده است");
        int pid = num(g, "PackageId", 0);
        st.usedGiftCodes.put(key(code), a.id);
        a.usedGift = true;
        a.grant(pid, num(cat.packages.get(pid), "Days", 30));
        return Res.ok("اشتراک شما فعال شد", obj("packageId", pid));
    }

    /** The signed-in (not guest) buyer, or null. */
    private Account buyer(Req r) {
        Account a = b.user(r);
        return a.guest ? null : a;
    }

    private static Res needLogin() {
        return Res.fail(-1, "ابتدا با شماره موبایل وارد شوید");
    }

    private Res link(Req r) {
        Account a = buyer(r);
        if (a == null) return needLogin();
        JsonObject p;
        try {
            p = cat.packages.get(Integer.valueOf(last(r)));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null || !bool(p, "IsShow")) return Res.fail(-1, "بسته یافت نشد");
        int secs = num(cat.root, "paymentLinkSeconds", 300);
        Order o = new Order(st.next(), a, List.of(num(p, "Id", 0)), Catalog.finalPrice(p, kept(a)));
        o.shortLink = st.token().substring(0, 10);
        o.expires = State.now() + secs;
        st.orders.add(o);
        return Res.ok(obj("ShortLink", o.shortLink, "ExpirationTime", secs));
    }

    private Res verify(Req r) {
        String link = last(r);
        Order o = null;
        for (Order x : st.orders) if (link.equals(x.shortLink)) o = x;
        if (o == null) return Res.fail(-1, "سفارش یافت نشد");
        if (!o.paid) return State.now() > o.expires ? Res.fail(-2, "مهلت پرداخت تمام شده است") : Res.fail(0, "پرداخت هنوز انجام نشده است");
        int full = 0;
        for (int id : o.packageIds) full += num(cat.packages.get(id), "Price", 0);
        return Res.ok("پرداخت با موفقیت انجام شد", obj("Status", 1, "BankPaymentRequestStatus", 1,
                "PaymentDate", Instant.ofEpochSecond(o.paidAt).toString(), "DiscountPrice", Math.max(0, full - o.price),
                "Id", o.paymentId != null ? o.paymentId : o.id, "PaymentPrice", o.price, "BankPaymentVerificationStatus", 1,
                "OrderId", o.id, "BankRefId", "REF" + o.id));
    }

    private Res addToOrder(Req r) {
        Account a = buyer(r);
        if (a == null) return needLogin();
        List<Integer> ids = new ArrayList<>(ints(arr(r.body, "PackagesId")));
        for (JsonElement s : arr(r.body, "PackagesSKU"))
            for (JsonObject p : cat.packages.values()) if (s.getAsString().equals(str(p, "Sku"))) ids.add(num(p, "Id", 0));
        if (ids.isEmpty() || !cat.packages.keySet().containsAll(ids)) return Res.fail(-1, "بسته یافت نشد");
        String code = str(r.body, "DiscountCode");
        if (code == null) code = a.discountCode;
        JsonObject d = cat.byCode("discountCodes", code);
        if (code != null && d == null) return Res.fail(-1, "کد تخفیف معتبر نیست");
        int off = d == null ? 0 : num(d, "Percent", 0), total = 0;
        List<JsonObject> items = new ArrayList<>(), refs = new ArrayList<>();
        for (int id : ids) {
            JsonObject p = cat.packages.get(id);
            int price = Catalog.finalPrice(p, off);
            total += price;
            boolean bought = a.grants.stream().anyMatch(g -> g.packageId() == id);
            items.add(obj("Type", num(p, "Type", 1), "Price", price, "Title", str(p, "PackageName"), "PreviuselyPurchased", bought,
                    "Id", id, "PreviouslyAddedToOrder", true));
            refs.add(obj("Text", str(p, "PackageName"), "ID", id));
        }
        Order o = new Order(st.next(), a, ids, total);
        o.discountCode = code;
        o.expires = Long.MAX_VALUE;
        st.orders.add(o);
        return Res.ok(obj("Contents", List.of(), "Packages", items, "TotalPrice", total, "OrderId", o.id, "StatusCode", 1,
                "CreateDate", o.created, "ItemRefrence", refs, "StatusMessage", "در انتظار پرداخت",
                "Status", obj("Id", 1, "Title", "در انتظار پرداخت")));
    }

    private Res bankPayment(Req r) {
        Account a = buyer(r);
        if (a == null) return needLogin();
        Integer id = intOr(r.body, "OrderID"), amount = intOr(r.body, "PaymentAmount");
        Order o = id == null ? null : st.order(String.valueOf(id));
        if (o == null || o.acc != a || o.id != id) return Res.fail(-1, "سفارش یافت نشد");
        if (o.paid) return Res.fail(-1, "این سفارش قبلا پرداخت شده است");
        if (amount == null || amount != o.price) return Res.fail(-1, "مبلغ پرداخت با سفارش یکسان نیست");
        o.paymentId = st.next();
        return Res.ok(obj("PaymentUrl", b.baseUrl() + "pay/" + o.paymentId, "PaymentId", o.paymentId, "SkuToken", null));
    }

    /** The wallet result: paid (1) only for an order a test marked paid; otherwise 0 (unpaid). */
    private Res payOrder(Req r) {
        String token = str(r.body, "Token");
        Integer id = intOr(r.body, "OrderID");
        Order o = id == null ? null : st.order(String.valueOf(id));
        if (o == null && token != null) o = st.order(token.substring(token.lastIndexOf('/') + 1));
        if (o == null) return Res.fail(-1, "سفارش یافت نشد");
        return o.paid ? Res.ok("پرداخت تایید شد", true) : Res.fail(0, "پرداخت انجام نشده است");
    }
}
