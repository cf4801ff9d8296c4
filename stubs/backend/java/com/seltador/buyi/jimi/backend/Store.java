package com.seltador.buyi.jimi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * In-memory data of the backend stand-in (not the real server's data): everything is seeded from
 * one JSON file on the class path (backend-seed.json) and then changed only by the requests the
 * stand-in serves. Entities are kept as Gson JsonObjects whose keys are the JSON keys the app's
 * beans read, so a reply is mostly a copy of the stored fields plus a few computed ones.
 * Seed dates may be written relative to the day the data is loaded: "+30d", "-2d" (midnight,
 * Asia/Shanghai), or as "yyyy-MM-dd HH:mm:ss".
 */
final class Store {

    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    static final long DAY = 24L * 3600 * 1000;

    private final String resource;
    final JsonObject config = new JsonObject();
    final List<JsonObject> cities = new ArrayList<>(), tags = new ArrayList<>(), members = new ArrayList<>(),
            wechatUsers = new ArrayList<>(), companies = new ArrayList<>(), shops = new ArrayList<>(),
            products = new ArrayList<>(), announcements = new ArrayList<>(), ads = new ArrayList<>(),
            versions = new ArrayList<>(), cards = new ArrayList<>(), couponTemplates = new ArrayList<>(),
            coupons = new ArrayList<>(), transfers = new ArrayList<>(), records = new ArrayList<>(),
            signs = new ArrayList<>();
    final List<JsonArray> cooperations = new ArrayList<>();

    /** token -> member id. */
    final Map<String, String> tokens = new HashMap<>();
    /** phone|purpose -> {code, expiresAt}. */
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    /** payment code -> {code, codeType, memberId, deviceId, socketId, couponId, expiresAt, active}. */
    final Map<String, JsonObject> payCodes = new HashMap<>();
    /** payment code -> the till's scan of it {state WAITING|PAID|CANCELLED, money, shopId, ...}. */
    final Map<String, JsonObject> scans = new HashMap<>();
    /** opaque phone token of api/encryptPhone -> phone. */
    final Map<String, String> phoneTokens = new HashMap<>();
    /** Files uploaded as data URLs (avatars), served by api/file/getFile/&lt;name&gt;. */
    final Map<String, byte[]> files = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    private Store(String resource) {
        this.resource = resource;
        reload();
    }

    static Store load(String resource) {
        return new Store(resource);
    }

    /** Forgets every change: the seed data again, no tokens, codes, scans or uploads. */
    void reload() {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("seed data not on the class path: " + resource);
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (String k : new ArrayList<>(config.keySet())) config.remove(k);
        if (seed.has("config")) for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("config").entrySet()) config.add(e.getKey(), e.getValue());
        fill(seed, "cities", cities);
        fill(seed, "tags", tags);
        fill(seed, "members", members);
        fill(seed, "wechatUsers", wechatUsers);
        fill(seed, "companies", companies);
        fill(seed, "shops", shops);
        fill(seed, "products", products);
        fill(seed, "announcements", announcements);
        fill(seed, "ads", ads);
        fill(seed, "versions", versions);
        fill(seed, "cards", cards);
        fill(seed, "couponTemplates", couponTemplates);
        fill(seed, "coupons", coupons);
        fill(seed, "transfers", transfers);
        fill(seed, "records", records);
        fill(seed, "signs", signs);
        cooperations.clear();
        if (seed.has("cooperations")) {
            for (JsonElement e : seed.getAsJsonArray("cooperations")) cooperations.add(e.getAsJsonArray());
        }
        tokens.clear();
        smsCodes.clear();
        payCodes.clear();
        scans.clear();
        phoneTokens.clear();
        files.clear();
        resolveRelativeDates();
    }

    private static void fill(JsonObject seed, String key, List<JsonObject> into) {
        into.clear();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    /** Seed dates like "-3d" become real times; *At keys become millisecond fields. */
    private void resolveRelativeDates() {
        for (JsonObject t : couponTemplates) {
            for (String k : new String[]{"useStartTime", "useEndTime"}) {
                if (s(t, k) != null) t.addProperty(k, fmt(time(s(t, k))));
            }
        }
        for (JsonObject c : coupons) c.addProperty("createdAt", time(s0(c, "createdAt")));
        for (JsonObject c : coupons) if (s(c, "writeOffAt") != null) c.addProperty("writeOffAt", time(s(c, "writeOffAt")));
        for (JsonObject t : transfers) {
            t.addProperty("transferAt", time(s0(t, "transferAt")));
            if (s(t, "reciveAt") != null) t.addProperty("reciveAt", time(s(t, "reciveAt")));
        }
        for (JsonObject r : records) r.addProperty("at", time(s0(r, "at")));
        for (JsonObject c : cards) c.addProperty("createdAt", time(s0(c, "createdAt")));
        for (JsonObject s : signs) s.addProperty("lastSignDate", day(time(s0(s, "lastSignDate"))));
        for (JsonObject m : members) if (s(m, "createdDate") != null) m.addProperty("createdDate", fmt(time(s(m, "createdDate"))));
        for (JsonObject c : companies) if (s(c, "createdDate") != null) c.addProperty("createdDate", fmt(time(s(c, "createdDate"))));
    }

    // ---------------------------------------------------------------- lookups

    JsonObject member(String id) { return find(members, "id", id); }

    JsonObject memberByPhone(String phone) { return find(members, "mobileNo", phone); }

    JsonObject memberByOpenid(String openid) { return openid == null || openid.isEmpty() ? null : find(members, "openid", openid); }

    JsonObject company(String id) { return find(companies, "id", id); }

    JsonObject shop(String id) { return find(shops, "id", id); }

    JsonObject template(String id) { return find(couponTemplates, "id", id); }

    JsonObject coupon(String detailId) { return find(coupons, "detailId", detailId); }

    JsonObject transfer(String id) { return find(transfers, "id", id); }

    JsonObject city(String code) { return find(cities, "code", code); }

    JsonObject card(String memberId, String companyId) {
        for (JsonObject c : cards) {
            if (eq(s(c, "memberId"), memberId) && eq(s(c, "companyId"), companyId)) return c;
        }
        return null;
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list) if (value.equals(s(o, key))) return o;
        return null;
    }

    List<JsonObject> shopsOf(String companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : shops) if (eq(s(s, "companyId"), companyId)) out.add(s);
        return out;
    }

    /** Companies that cooperate with the given one (the partner/club list and shared points). */
    List<JsonObject> partnersOf(String companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonArray pair : cooperations) {
            String a = pair.get(0).getAsString(), b = pair.get(1).getAsString();
            String other = a.equals(companyId) ? b : b.equals(companyId) ? a : null;
            if (other != null && company(other) != null) out.add(company(other));
        }
        return out;
    }

    String tagNames(JsonObject company, String separator) {
        StringBuilder sb = new StringBuilder();
        if (company != null && company.has("tags")) {
            for (JsonElement e : company.getAsJsonArray("tags")) {
                JsonObject tag = find(tags, "id", e.getAsString());
                if (tag == null) continue;
                if (sb.length() > 0) sb.append(separator);
                sb.append(s(tag, "tagName"));
            }
        }
        return sb.toString();
    }

    /** A company's points rule: earnPerYuan, pointsDeduct points buy pointsDeductMoney yuan, ... */
    JsonObject rule(JsonObject company) {
        return company != null && company.has("rule") ? company.getAsJsonObject("rule") : new JsonObject();
    }

    String memberOf(String token) { return token == null ? null : tokens.get(token); }

    String newToken(JsonObject member) {
        String token = hex(16);
        tokens.put(token, s(member, "id"));
        return token;
    }

    // ---------------------------------------------------------------- points

    int points(String memberId, String companyId) {
        JsonObject card = card(memberId, companyId);
        return card == null ? 0 : (int) l(card, "integral");
    }

    /** Money that whole units of these points buy under the company's rule. */
    double pointsValue(JsonObject company, double points) {
        JsonObject rule = rule(company);
        double unit = d(rule, "pointsDeduct");
        return unit <= 0 ? 0 : round2(Math.floor(points / unit) * d(rule, "pointsDeductMoney"));
    }

    /**
     * Where a member's points can be spent at company X: the member's own card at X first, then
     * cards at X's partner companies. Each entry: from (company), card, points, own.
     */
    List<JsonObject> pointSources(String memberId, String companyId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject own = company(companyId);
        List<JsonObject> from = new ArrayList<>();
        if (own != null) from.add(own);
        from.addAll(partnersOf(companyId));
        for (JsonObject c : from) {
            JsonObject card = card(memberId, s(c, "id"));
            if (card == null || l(card, "integral") <= 0) continue;
            out.add(obj("from", c, "card", card, "points", l(card, "integral"), "own", c == own));
        }
        return out;
    }

    /** What a member can deduct at a company with every point usable there (no order cap). */
    double maxDeductible(String memberId, String companyId) {
        double sum = 0;
        for (JsonObject src : pointSources(memberId, companyId)) {
            sum += pointsValue(src.getAsJsonObject("from"), l(src, "points"));
        }
        return round2(sum);
    }

    /**
     * Books a points change on the member's card at fromCompany (positive: income "recharge",
     * negative: "writeOff") and keeps the record the bill and card pages list.
     */
    JsonObject addRecord(String memberId, JsonObject fromCompany, JsonObject spendCompany, String shopId,
                         String bizMode, long integral, double deductMoney) {
        JsonObject card = card(memberId, s(fromCompany, "id"));
        if (card != null) card.addProperty("integral", l(card, "integral") + integral);
        if (card != null && deductMoney > 0) {
            card.add("totalDeductMoney", num(d(card, "totalDeductMoney") + deductMoney));
        }
        JsonObject r = obj("id", nextId("r"), "memberId", memberId, "companyId", s(fromCompany, "id"),
                "spendCompanyId", spendCompany == null ? s(fromCompany, "id") : s(spendCompany, "id"),
                "shopId", shopId, "type", integral < 0 ? "writeOff" : "recharge", "bizMode", bizMode,
                "integral", integral, "deductMoney", deductMoney, "at", System.currentTimeMillis());
        records.add(r);
        return r;
    }

    // ---------------------------------------------------------------- coupons

    boolean expired(JsonObject coupon) {
        String end = s(template(s(coupon, "couponId")), "useEndTime");
        return end != null && System.currentTimeMillis() >= time(end);
    }

    boolean started(JsonObject coupon) {
        String start = s(template(s(coupon, "couponId")), "useStartTime");
        return start == null || System.currentTimeMillis() >= time(start);
    }

    /** Member's coupon merged with its template and company names, the keys the coupon beans read. */
    JsonObject couponJson(JsonObject c) {
        JsonObject t = template(s(c, "couponId"));
        JsonObject maker = company(s(t, "makerCompanyId"));
        JsonObject issuer = company(s(t, "issuerCompanyId") == null ? s(t, "makerCompanyId") : s(t, "issuerCompanyId"));
        JsonObject o = copy(t, "id", "couponName", "discountType", "divineVoucherType", "faceValue", "enoughNum",
                "useLimit", "useStartTime", "useEndTime", "makerCompanyId", "issuerShopId", "totalNumber",
                "issueNumber", "bagName", "maxExpandMoney", "newExpandRatio", "notNewExpandRatio");
        put(o, "detailId", s(c, "detailId"));
        put(o, "memberId", s(c, "memberId"));
        put(o, "shopId", s(t, "issuerShopId"));
        put(o, "makerCompanyName", s(maker, "companyName"));
        put(o, "logo", s(maker, "logo"));
        put(o, "issuerCompanyId", s(issuer, "id"));
        put(o, "issuerCompanyName", s(issuer, "companyName"));
        put(o, "issuerShorterName", s(issuer, "shorterName"));
        put(o, "discountTypeName", discountTypeName(t));
        put(o, "expandMoney", d(c, "expandMoney"));
        put(o, "countNum", 1);
        put(o, "kickbacksMoney", 0);
        put(o, "pushNewMoney", 0);
        put(o, "isWriteOff", "USED".equals(s(c, "state")));
        put(o, "writeOffTime", c.has("writeOffAt") ? fmt(l(c, "writeOffAt")) : null);
        put(o, "showLimit", s(t, "useLimit") != null && !s(t, "useLimit").isEmpty());
        put(o, "createdDate", fmt(l(c, "createdAt")));
        put(o, "createdMillisecond", l(c, "createdAt"));
        put(o, "createdUserId", s(maker, "id"));
        put(o, "createdUserNickName", s(maker, "shorterName"));
        return o;
    }

    static String discountTypeName(JsonObject t) {
        if ("EXPAND".equals(s(t, "divineVoucherType"))) return "膨胀券";
        switch (s0(t, "discountType")) {
            case "FULL": return "满减券";
            case "DISCOUNT": return "折扣券";
            case "OFFSET": return "抵用券";
            default: return "优惠券";
        }
    }

    /** Money a coupon takes off an order of this amount (0 if the order does not reach it). */
    double couponDiscount(JsonObject coupon, double money) {
        JsonObject t = template(s(coupon, "couponId"));
        double face = d(t, "faceValue");
        switch (s0(t, "discountType")) {
            case "FULL":
                if (money < d(t, "enoughNum")) return 0;
                return round2(Math.min(money, face + ("EXPAND".equals(s(t, "divineVoucherType")) ? d(coupon, "expandMoney") : 0)));
            case "DISCOUNT":
                return round2(money * (1 - face * 0.1));
            case "OFFSET":
                return round2(Math.min(money, face));
            default:
                return 0;
        }
    }

    // ---------------------------------------------------------------- companies

    /** All stored company fields but the stand-in's own (rule, tags), plus the tag names. */
    JsonObject companyJson(JsonObject c) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            if (!e.getKey().equals("rule") && !e.getKey().equals("tags")) o.add(e.getKey(), e.getValue());
        }
        put(o, "tag", tagNames(c, ","));
        put(o, "integralDesc", ruleDesc(c));
        return o;
    }

    /** The points rule as text, computed from the rule's numbers. */
    String ruleDesc(JsonObject company) {
        JsonObject r = rule(company);
        StringBuilder sb = new StringBuilder();
        if (d(r, "earnPerYuan") > 0) sb.append("每消费1元可获得").append(text(d(r, "earnPerYuan"))).append("积分；");
        if (d(r, "pointsDeduct") > 0) {
            sb.append(text(d(r, "pointsDeduct"))).append("积分可抵").append(text(d(r, "pointsDeductMoney"))).append("元；");
        }
        if (d(r, "maxDeductRatio") > 0) sb.append("单笔最高抵扣订单金额的").append(text(d(r, "maxDeductRatio") * 100)).append("%；");
        if (d(r, "openCardGift") > 0) sb.append("开通会员卡赠送").append(text(d(r, "openCardGift"))).append("积分；");
        if (r.has("signRewards")) sb.append("每日签到可获得积分奖励，连续签到7天为一个周期；");
        if (!partnersOf(s(company, "id")).isEmpty()) sb.append("联盟商户的积分可在本店抵现。");
        return sb.toString();
    }

    /** Straight-line distance in metres, or 0 when the caller sent no usable position. */
    static int distance(String lat, String lon, JsonObject place) {
        double la, lo;
        try {
            la = Double.parseDouble(lat);
            lo = Double.parseDouble(lon);
        } catch (RuntimeException e) {
            return 0;
        }
        double la2 = d(place, "latitude"), lo2 = d(place, "longitude");
        double r = 6371000, p1 = Math.toRadians(la), p2 = Math.toRadians(la2);
        double dp = p2 - p1, dl = Math.toRadians(lo2 - lo);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(2 * r * Math.asin(Math.min(1, Math.sqrt(a))));
    }

    // ---------------------------------------------------------------- ids, times

    synchronized String nextId(String prefix) { return prefix + (++sequence); }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(zone);
        return f;
    }

    static String fmt(long millis) { return format("yyyy-MM-dd HH:mm:ss", ZONE).format(new Date(millis)); }

    static String iso(long millis) { return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC")).format(new Date(millis)); }

    static String day(long millis) { return format("yyyy-MM-dd", ZONE).format(new Date(millis)); }

    /** "+3d"/"-3d" relative to today's midnight, "yyyy-MM-dd[ HH:mm:ss]", or millis; "" is now. */
    static long time(String value) {
        if (value == null || value.isEmpty()) return System.currentTimeMillis();
        if (value.matches("[+-]\\d+d")) {
            Calendar c = Calendar.getInstance(ZONE);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(value.substring(0, value.length() - 1)));
            return c.getTimeInMillis();
        }
        if (value.matches("\\d{9,}")) return Long.parseLong(value);
        try {
            return format(value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", ZONE).parse(value).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date in seed: " + value);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static String s(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s0(JsonObject o, String k) {
        String v = s(o, k);
        return v == null ? "" : v;
    }

    static double d(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) { return Math.round(d(o, k)); }

    static boolean b(JsonObject o, String k) { return "true".equalsIgnoreCase(s(o, k)); }

    static boolean eq(String a, String b) { return a != null && a.equals(b); }

    static double round2(double v) { return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    /** A number as JSON: whole values without ".0", others rounded to cents. */
    static JsonPrimitive num(double v) {
        double r = round2(v);
        return r == Math.rint(r) && Math.abs(r) < 1e15 ? new JsonPrimitive((long) r) : new JsonPrimitive(r);
    }

    /** A number as text the way the app shows it: "5", "2.5". */
    static String text(double v) {
        JsonPrimitive p = num(v);
        return p.getAsString();
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) put(o, (String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof String) o.addProperty(k, (String) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof Number) o.add(k, num(((Number) v).doubleValue()));
        else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(String.valueOf(x)));
            o.add(k, a);
        } else o.addProperty(k, String.valueOf(v));
    }

    /** The listed keys of a stored object (absent keys stay absent). */
    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        if (from == null) return o;
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }
}
