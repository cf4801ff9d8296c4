package com.seltador.buyi.jimi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.seltador.buyi.jimi.backend.BackendServer.ApiError;
import com.seltador.buyi.jimi.backend.BackendServer.Req;

import static com.seltador.buyi.jimi.backend.BackendServer.list;
import static com.seltador.buyi.jimi.backend.BackendServer.ok;
import static com.seltador.buyi.jimi.backend.BackendServer.page;
import static com.seltador.buyi.jimi.backend.Store.DAY;
import static com.seltador.buyi.jimi.backend.Store.b;
import static com.seltador.buyi.jimi.backend.Store.copy;
import static com.seltador.buyi.jimi.backend.Store.d;
import static com.seltador.buyi.jimi.backend.Store.day;
import static com.seltador.buyi.jimi.backend.Store.distance;
import static com.seltador.buyi.jimi.backend.Store.eq;
import static com.seltador.buyi.jimi.backend.Store.l;
import static com.seltador.buyi.jimi.backend.Store.obj;
import static com.seltador.buyi.jimi.backend.Store.put;
import static com.seltador.buyi.jimi.backend.Store.s;
import static com.seltador.buyi.jimi.backend.Store.s0;
import static com.seltador.buyi.jimi.backend.Store.text;
import static com.seltador.buyi.jimi.backend.Store.time;

/**
 * Company and shop endpoints of the backend stand-in (not the real server): categories, the
 * paged company/shop list (city, tag, keywords, member filter, distance, order), company and shop
 * pages, partners, products, announcements, points rules, daily sign-in, opening a member card,
 * ads, and api/file/getFile (a file from the data folder, else a generated PNG).
 */
final class ShopRoutes {

    private final BackendServer server;
    private final Store store;

    ShopRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "api/companyTagList", this::tags);
        server.route("GET", "api/memberClient/queryCreditCompanyByPage", this::creditCompanies);
        server.route("GET", "api/memberClient/queryCompanyInfoByCompanyId", this::companyInfo);
        server.route("GET", "api/memberOpenCompanyCardGetCompanyInfo", this::scanShop);
        server.route("POST", "api/memberOpenCompanyCard", this::openCard);
        server.route("GET", "api/queryAnnouncementList", r -> announcements(r, false));
        server.route("GET", "api/queryShopAnnouncementList", r -> announcements(r, true));
        server.route("GET", "api/queryCompanyShopList", this::companyShops);
        server.route("GET", "api/queryShopDetailById", this::shopDetail);
        server.route("GET", "api/memberClient/queryMemberSignInfoOfCompanyId", this::signInfo);
        server.route("POST", "api/memberClient/signIn", this::signIn);
        server.route("GET", "api/queryCompanyProductList", r -> list(products(companyOf(r), null)));
        server.route("GET", "api/queryCompanyProductListByPage", r -> page(products(companyOf(r), null), r, 10));
        server.route("GET", "api/queryShopProductListOfAppByPage", this::shopProducts);
        server.route("GET", "api/queryCompanyIntegralRuleDesc", this::ruleDesc);
        server.route("GET", "api/memberClient/queryCompanyCompanyCooperationIngList", this::partners);
        server.route("GET", "api/calcMaxDeductible", this::maxDeductible);
        server.route("GET", "api/queryCompanysByKeywords", this::companiesByKeywords);
        server.route("GET", "api/queryCompanyById", r -> ok(store.companyJson(companyOf(r))));
        server.route("GET", "api/queryAdvertmentListOfAppPlatPosition", this::ads);
        server.route("GET", "api/queryContentByAdvertId", this::adContent);
    }

    private JsonObject tags(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.tags) {
            JsonObject o = copy(t, "id", "tagName", "iconName", "sortNum");
            put(o, "version", 0);
            put(o, "lastModifiedUserId", "0");
            list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> d(o, "sortNum")));
        return list(list);
    }

    // ---------------------------------------------------------------- list of shops

    /**
     * One row per shop: filtered by cityCode, tag, companyName keywords, major_categories_code and
     * filter "{member:true}" (only companies whose card the member holds), ordered by
     * orderType comprehensive (recommended, bidding, then distance) / distance / credit_score.
     */
    private JsonObject creditCompanies(Req r) {
        JsonObject member = r.memberOrNull();
        if (member == null && !r.p("memberId").isEmpty()) member = store.member(r.p("memberId"));
        String memberId = s(member, "id");
        boolean onlyMine = r.p("filter").replace(" ", "").contains("member:true");
        String keyword = r.p("companyName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : store.shops) {
            JsonObject c = store.company(s(shop, "companyId"));
            if (c == null || !"NORMAL".equals(s(c, "state"))) continue;
            if (!r.p("cityCode").isEmpty() && !r.p("cityCode").equals(s(shop, "cityCode"))) continue;
            if (!r.p("tag").isEmpty() && !hasTag(c, r.p("tag"))) continue;
            if (!r.p("major_categories_code").isEmpty() && !r.p("major_categories_code").equals(s(c, "majorCategoriesCode"))) continue;
            if (onlyMine && (memberId == null || store.card(memberId, s(c, "id")) == null)) continue;
            if (!keyword.isEmpty() && !(s0(c, "companyName") + s0(c, "shorterName") + s0(shop, "shopName")).contains(keyword)) continue;
            rows.add(shopRow(shop, c, r, memberId));
        }
        String order = r.p("orderType");
        Comparator<JsonObject> byDistance = Comparator.comparingLong(o -> l(o, "distance"));
        if (order.equals("distance")) rows.sort(byDistance);
        else if (order.equals("credit_score")) rows.sort(Comparator.comparingLong((JsonObject o) -> -l(o, "creditScore")).thenComparing(byDistance));
        else rows.sort(Comparator.comparing((JsonObject o) -> !b(o, "isRecommend"))
                .thenComparingLong(o -> -l(o, "bidding")).thenComparing(byDistance));
        return page(rows, r, 10);
    }

    private boolean hasTag(JsonObject company, String tagId) {
        if (!company.has("tags")) return false;
        for (JsonElement e : company.getAsJsonArray("tags")) if (e.getAsString().equals(tagId)) return true;
        return false;
    }

    private JsonObject shopRow(JsonObject shop, JsonObject c, Req r, String memberId) {
        JsonObject o = copy(c, "companyName", "shorterName", "logo", "creditScore", "majorCategoriesCode",
                "majorCategoriesCodeName", "mediumCategoriesCode", "mediumCategoriesCodeName", "minorCategoriesCode",
                "minorCategoriesCodeName", "industry", "state", "slogan", "isRecommend", "bidding");
        JsonObject fromShop = copy(shop, "shopName", "address", "latitude", "longitude", "businessHours", "coverImg",
                "coverWidth", "coverHeight", "shopVideo", "shopVideoPoster", "cityCode", "areaCode");
        for (String k : fromShop.keySet()) o.add(k, fromShop.get(k));
        if (s(shop, "slogan") != null) put(o, "slogan", s(shop, "slogan"));
        put(o, "shopId", s(shop, "id"));
        put(o, "companyId", s(c, "id"));
        put(o, "certifition_state", s(c, "certifitionState"));
        put(o, "distance", distance(r.p("latitude"), r.p("longitude"), shop));
        put(o, "discountMoney", text(memberId == null ? 0 : store.maxDeductible(memberId, s(c, "id"))));
        put(o, "ad", false);
        return o;
    }

    // ---------------------------------------------------------------- company and shop pages

    private JsonObject companyOf(Req r) {
        String id = r.p("companyId").isEmpty() ? r.p("id") : r.p("companyId");
        if (id.isEmpty() && store.shop(r.p("shopId")) != null) id = s(store.shop(r.p("shopId")), "companyId");
        JsonObject c = store.company(id);
        if (c == null) throw new ApiError(404, "企业不存在");
        return c;
    }

    private JsonObject shopOf(Req r) {
        JsonObject shop = store.shop(r.p("shopId"));
        if (shop == null) throw new ApiError(404, "店铺不存在");
        return shop;
    }

    private JsonObject companyInfo(Req r) {
        JsonObject c = companyOf(r);
        JsonObject member = r.memberOrNull();
        String memberId = s(member, "id"), id = s(c, "id");
        long own = memberId == null ? 0 : store.points(memberId, id);
        long partnerPoints = 0;
        double partnerValue = 0;
        if (memberId != null) {
            for (JsonObject src : store.pointSources(memberId, id)) {
                if (src.get("own").getAsBoolean()) continue;
                partnerPoints += l(src, "points");
                partnerValue += store.pointsValue(src.getAsJsonObject("from"), l(src, "points"));
            }
        }
        JsonObject account = store.companyJson(c);
        put(account, "minorCategoriesName", s(c, "minorCategoriesCodeName"));
        JsonObject money = obj("memberIntegral", own, "memberCanUseIntegral", own,
                "memberPany", store.pointsValue(c, own), "companyIntegral", partnerPoints,
                "companyCanUseIntegral", partnerPoints, "companyPany", Store.round2(partnerValue));
        return ok(obj("companyAccountInfo", account, "integralAndCanDebitsMoney", money,
                "isCompanyMember", memberId != null && store.card(memberId, id) != null,
                "companyCooperationNumber", store.partnersOf(id).size()));
    }

    /** The scanned shop's company; bindState "BINDED" when the member already holds its card. */
    private JsonObject scanShop(Req r) {
        JsonObject shop = shopOf(r);
        JsonObject c = store.company(s(shop, "companyId"));
        JsonObject member = r.memberOrNull();
        JsonObject data = store.companyJson(c);
        put(data, "bindState", member != null && store.card(s(member, "id"), s(c, "id")) != null ? "BINDED" : null);
        put(data, "shopId", s(shop, "id"));
        put(data, "shopName", s(shop, "shopName"));
        return ok(data);
    }

    private JsonObject openCard(Req r) {
        JsonObject m = r.member();
        JsonObject shop = shopOf(r);
        JsonObject c = store.company(s(shop, "companyId"));
        if (!"NORMAL".equals(s(c, "state"))) throw new ApiError(400, "该企业暂停营业，无法开通会员卡");
        if (store.card(s(m, "id"), s(c, "id")) != null) throw new ApiError(409, "您已是该企业的会员");
        JsonObject card = obj("id", store.nextId("card"), "memberId", s(m, "id"), "companyId", s(c, "id"),
                "shopId", s(shop, "id"), "integral", 0, "totalDeductMoney", 0, "createdAt", System.currentTimeMillis());
        store.cards.add(card);
        long gift = l(store.rule(c), "openCardGift");
        if (gift > 0) store.addRecord(s(m, "id"), c, c, s(shop, "id"), "开卡赠送", gift, 0);
        return ok(gift > 0 ? "开卡成功，获赠" + gift + "积分" : "开卡成功", obj("id", s(card, "id"), "companyId", s(c, "id")));
    }

    /** Company-wide announcements, plus those of the shop; onlyShop: the shop's page feed. */
    private JsonObject announcements(Req r, boolean onlyShop) {
        String companyId = r.p("companyId");
        if (companyId.isEmpty() && store.shop(r.p("shopId")) != null) companyId = s(store.shop(r.p("shopId")), "companyId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.announcements) {
            if (!eq(s(a, "companyId"), companyId)) continue;
            String shopId = s(a, "shopId");
            if (shopId != null && !shopId.equals(r.p("shopId")) && (onlyShop || !r.p("shopId").isEmpty())) continue;
            list.add(copy(a, "id", "title", "content", "companyId", "shopId", "createdDate"));
        }
        return list(list);
    }

    private JsonObject companyShops(Req r) {
        JsonObject c = companyOf(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject shop : store.shopsOf(s(c, "id"))) {
            JsonObject o = copy(shop, "shopName", "shorterName", "address", "businessHours", "latitude", "longitude",
                    "coverImg", "contact", "contactInfo", "cityCode");
            put(o, "shopId", s(shop, "id"));
            put(o, "id", s(shop, "id"));
            put(o, "companyId", s(c, "id"));
            put(o, "distance", distance(r.p("latitude"), r.p("longitude"), shop));
            list.add(o);
        }
        list.sort(Comparator.comparingLong(o -> l(o, "distance")));
        return list(list);
    }

    private JsonObject shopDetail(Req r) {
        JsonObject shop = shopOf(r);
        JsonObject c = store.company(s(shop, "companyId"));
        JsonObject info = copy(shop, "shopName", "shorterName", "coverImg", "address", "businessHours", "latitude",
                "longitude", "cityCode", "areaCode", "contact", "contactInfo", "introduce", "shopVideo", "shopVideoPoster");
        put(info, "id", s(shop, "id"));
        put(info, "shopId", s(shop, "id"));
        put(info, "companyId", s(c, "id"));
        put(info, "companyName", s(c, "companyName"));
        put(info, "shopPicture", shop.has("shopPicture") ? shop.get("shopPicture").toString() : null);
        return ok(obj("creditScore", l(c, "creditScore"), "logo", s(c, "logo"),
                "slogan", s(shop, "slogan") != null ? s(shop, "slogan") : s(c, "slogan"),
                "shopTags", store.tagNames(c, " | "), "shopInfo", info));
    }

    private List<JsonObject> products(JsonObject company, String shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.products) {
            if (company != null && !eq(s(p, "companyId"), s(company, "id"))) continue;
            if (shopId != null && p.has("shopIds") && !p.getAsJsonArray("shopIds").toString().contains("\"" + shopId + "\"")) continue;
            list.add(copy(p, "id", "productName", "companyId", "coverImg", "coverWidth", "coverHeight", "description", "price"));
        }
        return list;
    }

    private JsonObject shopProducts(Req r) {
        JsonObject shop = shopOf(r);
        return page(products(store.company(s(shop, "companyId")), s(shop, "id")), r, 10);
    }

    private JsonObject ruleDesc(Req r) {
        JsonObject c = companyOf(r);
        JsonObject rule = store.rule(c);
        return ok(obj("integralRuleDesc", store.ruleDesc(c), "pointsDeduct", d(rule, "pointsDeduct"),
                "pointsDeductMoney", d(rule, "pointsDeductMoney"), "maxDeductRatio", d(rule, "maxDeductRatio")));
    }

    private JsonObject partners(Req r) {
        JsonObject c = companyOf(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.partnersOf(s(c, "id"))) {
            JsonObject o = copy(p, "companyName", "shorterName", "slogan", "contact", "contactMobileNo",
                    "majorCategoriesCodeName", "industry", "logo");
            put(o, "companyId", s(p, "id"));
            list.add(o);
        }
        return list(list);
    }

    private JsonObject maxDeductible(Req r) {
        JsonObject c = companyOf(r);
        JsonObject m = r.memberOrNull();
        return ok(m == null ? 0 : store.maxDeductible(s(m, "id"), s(c, "id")));
    }

    private JsonObject companiesByKeywords(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.companies) {
            if (!r.p("state").isEmpty() && !r.p("state").equals(s(c, "state"))) continue;
            if (!(s0(c, "companyName") + s0(c, "shorterName")).contains(r.p("keywords"))) continue;
            list.add(copy(c, "id", "companyName", "shorterName", "industry", "logo"));
        }
        return page(list, r, 20);
    }

    // ---------------------------------------------------------------- sign-in

    /**
     * The 7-day calendar: continueDays is the running streak (kept if the last sign-in was today
     * or yesterday), the days of the current 7-day round already done are marked, and each day
     * carries its reward from the company's rule (signRewards).
     */
    private JsonObject signInfo(Req r) {
        JsonObject m = r.member();
        JsonObject c = companyOf(r);
        JsonObject sign = sign(s(m, "id"), s(c, "id"));
        String today = day(System.currentTimeMillis()), yesterday = day(System.currentTimeMillis() - DAY);
        boolean signedToday = today.equals(s(sign, "lastSignDate"));
        long streak = signedToday || yesterday.equals(s(sign, "lastSignDate")) ? l(sign, "streak") : 0;
        long doneInRound = signedToday ? (streak - 1) % 7 + 1 : streak % 7;
        JsonArray rewards = rewards(c);
        JsonArray week = new JsonArray();
        for (int i = 0; i < 7; i++) {
            week.add(obj("day", i + 1, "isSign", i < doneInRound, "signGetIngetral", rewards.get(i).getAsInt()));
        }
        return ok(obj("continueDays", streak, "todaySignState", signedToday, "isTodaySignState", signedToday,
                "weekSignInfo", week, "isCompanyMember", store.card(s(m, "id"), s(c, "id")) != null));
    }

    private JsonObject signIn(Req r) {
        JsonObject m = r.member();
        JsonObject c = companyOf(r);
        if (store.card(s(m, "id"), s(c, "id")) == null) throw new ApiError(400, "请先开通该企业的会员卡");
        JsonObject sign = sign(s(m, "id"), s(c, "id"));
        String today = day(System.currentTimeMillis()), yesterday = day(System.currentTimeMillis() - DAY);
        if (today.equals(s(sign, "lastSignDate"))) throw new ApiError(409, "今日已签到");
        long streak = yesterday.equals(s(sign, "lastSignDate")) ? l(sign, "streak") + 1 : 1;
        sign.addProperty("streak", streak);
        sign.addProperty("lastSignDate", today);
        int reward = rewards(c).get((int) ((streak - 1) % 7)).getAsInt();
        if (reward > 0) store.addRecord(s(m, "id"), c, c, null, "签到奖励", reward, 0);
        return ok(reward > 0 ? "签到成功，积分+" + reward : "签到成功", obj("continueDays", streak, "integral", reward));
    }

    private JsonObject sign(String memberId, String companyId) {
        for (JsonObject sg : store.signs) {
            if (eq(s(sg, "memberId"), memberId) && eq(s(sg, "companyId"), companyId)) return sg;
        }
        JsonObject sg = obj("memberId", memberId, "companyId", companyId, "streak", 0, "lastSignDate", null);
        store.signs.add(sg);
        return sg;
    }

    private JsonArray rewards(JsonObject company) {
        JsonArray out = new JsonArray();
        JsonArray given = store.rule(company).has("signRewards") ? store.rule(company).getAsJsonArray("signRewards") : new JsonArray();
        for (int i = 0; i < 7; i++) out.add(i < given.size() ? given.get(i).getAsInt() : 0);
        return out;
    }

    // ---------------------------------------------------------------- ads, files

    /** Ads of the app platform grouped by position: HOME_BANNER, HOME_LEFT_BOTTOM, SPLASH. */
    private JsonObject ads(Req r) {
        JsonObject data = new JsonObject();
        List<JsonObject> list = new ArrayList<>(store.ads);
        list.sort(Comparator.comparingDouble(a -> d(a, "sortNum")));
        long now = System.currentTimeMillis();
        for (JsonObject a : list) {
            if (!r.p("appPlat").isEmpty() && !r.p("appPlat").equals(s(a, "appPlat"))) continue;
            if (s(a, "endTime") != null && now >= time(s(a, "endTime"))) continue;
            String position = s(a, "position");
            if (!data.has(position)) data.add(position, new JsonArray());
            data.getAsJsonArray(position).add(copy(a, "id", "title", "imgUrl", "type", "coverWidth", "coverHeight", "sortNum", "position"));
        }
        return ok(data);
    }

    private JsonObject ad(String id) {
        JsonObject a = Store.find(store.ads, "id", id);
        if (a == null) throw new ApiError(404, "广告不存在");
        return a;
    }

    private JsonObject adContent(Req r) {
        return ok(copy(ad(r.p("advertId")), "id", "title", "content", "imgUrl", "type"));
    }

    /** The ad's content as a page, for the WebView that loads the URL directly. */
    String adPage(String id) {
        JsonObject a = Store.find(store.ads, "id", id);
        String title = a == null ? "广告不存在" : s0(a, "title");
        String content = a == null ? "" : s0(a, "content");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + content + "</body></html>";
    }

    /**
     * An uploaded file, a file of stubs/backend/data/backend-files, else a generated PNG for any
     * picture name (png/jpg/gif/webp); null (404) for other names.
     */
    byte[] file(String name) {
        String clean = name.replaceAll("[?#].*$", "");
        if (clean.contains("..")) return null;
        if (store.files.containsKey(clean)) return store.files.get(clean);
        InputStream in = ShopRoutes.class.getResourceAsStream("/backend-files/" + clean);
        if (in != null) {
            try (InputStream stream = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = stream.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toByteArray();
            } catch (IOException e) {
                return null;
            }
        }
        if (!clean.matches("(?i).+\\.(png|jpe?g|gif|webp)")) return null;
        return png(clean.hashCode());
    }

    /** A 64x64 two-colour PNG whose colours come from the seed (the file name's hash). */
    static byte[] png(int seed) {
        int w = 64, h = 64;
        int c1 = 0x404040 | (seed & 0xBFBFBF), c2 = 0xFFFFFF - (seed & 0x3F3F3F);
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int c = ((x / 16 + y / 16) % 2 == 0) ? c1 : c2;
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
