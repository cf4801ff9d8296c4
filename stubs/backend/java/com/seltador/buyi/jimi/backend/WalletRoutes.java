package com.seltador.buyi.jimi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.seltador.buyi.jimi.backend.BackendServer.ApiError;
import com.seltador.buyi.jimi.backend.BackendServer.Req;

import static com.seltador.buyi.jimi.backend.BackendServer.list;
import static com.seltador.buyi.jimi.backend.BackendServer.ok;
import static com.seltador.buyi.jimi.backend.BackendServer.page;
import static com.seltador.buyi.jimi.backend.Store.copy;
import static com.seltador.buyi.jimi.backend.Store.d;
import static com.seltador.buyi.jimi.backend.Store.distance;
import static com.seltador.buyi.jimi.backend.Store.eq;
import static com.seltador.buyi.jimi.backend.Store.fmt;
import static com.seltador.buyi.jimi.backend.Store.iso;
import static com.seltador.buyi.jimi.backend.Store.l;
import static com.seltador.buyi.jimi.backend.Store.num;
import static com.seltador.buyi.jimi.backend.Store.obj;
import static com.seltador.buyi.jimi.backend.Store.put;
import static com.seltador.buyi.jimi.backend.Store.round2;
import static com.seltador.buyi.jimi.backend.Store.s;
import static com.seltador.buyi.jimi.backend.Store.s0;

/**
 * Wallet endpoints of the backend stand-in (not the real server): member cards, coupons in each
 * state, transfers, points records, payment codes tied to the device/socket id the app sends,
 * the till's scan (pushed over the websocket) and the points and coupon write-offs that follow.
 */
final class WalletRoutes {

    /** A payment code is good for this long, and only until the device asks for a newer one. */
    static final long PAY_CODE_LIFETIME = 3 * 60 * 1000;
    static final String CHANNEL = "CASHIER";

    private final BackendServer server;
    private final Store store;

    WalletRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "api/memberClient/queryMemberCompanyByPage", this::cards);
        server.route("GET", "api/queryMemberCompaniesByPage", this::memberCompanies);
        server.route("GET", "api/queryMemberNormalCouponByPage", r -> page(coupons(r, "NORMAL"), r, 10));
        server.route("GET", "api/queryMemberUsedCouponByPage", r -> page(coupons(r, "USED"), r, 10));
        server.route("GET", "api/queryMemberOverdueCouponByPage", r -> page(coupons(r, "OVERDUE"), r, 10));
        server.route("GET", "api/queryMemberTransferCouponByPage", this::givenCoupons);
        server.route("GET", "api/queryMemberTransferCouponDetail", this::transferDetail);
        server.route("POST", "api/transferCoupon", this::transferCoupon);
        server.route("POST", "api/cancelTransferCoupon", this::cancelTransfer);
        server.route("GET", "api/queryMemberNoReadCoupon", this::unreadCoupons);
        server.route("GET", "api/couponCode/queryMemberNoReadExpand", this::unreadExpand);
        server.route("POST", "api/memberCouponIsRead", this::markRead);
        server.route("GET", "api/queryCouponInfoAndMakerCompanyInfo", this::couponDetail);
        server.route("POST", "api/queryPaymentCode", this::paymentCode);
        server.route("POST", "api/writeOffMemberCoupon", this::writeOffCoupon);
        server.route("POST", "api/intellectWriteOffMemberIntegral", this::smartWriteOff);
        server.route("POST", "api/writeOffMemberIntegral", this::writeOffPoints);
        server.route("GET", "api/queryMemberIntegralChangeRecordByPage", this::bill);
        server.route("GET", "api/memberClient/queryMemberCompanyRevenueRecordByPage", r -> cardRecords(r, true));
        server.route("GET", "api/memberClient/queryMemberCompanyExpenditureRecordByPage", r -> cardRecords(r, false));
        server.route("POST", "till/scan", r -> tillScan(r.p("payCode"), parse(r.p("amount")), r.p("shopId"),
                r.p("couponId"), r.p("operatorId"), r.p("operatorName")));
        server.route("GET", "till/state", this::tillState);
        server.route("POST", "mini/receiveCoupon", r -> receiveTransfer(r.p("transferId"), r.p("mobileNo")));
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- cards

    private JsonObject cards(Req r) {
        JsonObject m = r.member();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject card : store.cards) {
            if (!eq(s(card, "memberId"), s(m, "id"))) continue;
            JsonObject c = store.company(s(card, "companyId"));
            if (!(s0(c, "companyName") + s0(c, "shorterName")).contains(r.p("keywords"))) continue;
            JsonObject rule = store.rule(c);
            int coupons = 0;
            for (JsonObject cp : store.coupons) {
                if (eq(s(cp, "memberId"), s(m, "id")) && "NORMAL".equals(s(cp, "state")) && !store.expired(cp)
                        && eq(s(store.template(s(cp, "couponId")), "makerCompanyId"), s(c, "id"))) coupons++;
            }
            JsonObject o = copy(c, "shorterName", "companyName", "logo", "coverImg", "membershipInterests");
            put(o, "id", s(card, "id"));
            put(o, "companyId", s(c, "id"));
            put(o, "conpanyName", s(c, "companyName"));
            put(o, "createdDate", l(card, "createdAt"));
            put(o, "companyCanUseIntegral", l(card, "integral"));
            put(o, "pointsDeduct", d(rule, "pointsDeduct"));
            put(o, "pointsDeductMoney", d(rule, "pointsDeductMoney"));
            put(o, "totalDeductMoney", d(card, "totalDeductMoney"));
            put(o, "couponNum", String.valueOf(coupons));
            list.add(o);
        }
        list.sort(Comparator.comparingLong(o -> -l(o, "createdDate")));
        return page(list, r, 10);
    }

    /** Companies the member has a card or a coupon at (the coupon page's company filter). */
    private JsonObject memberCompanies(Req r) {
        JsonObject m = r.member();
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject card : store.cards) {
            if (eq(s(card, "memberId"), s(m, "id"))) byId.put(s(card, "companyId"), store.company(s(card, "companyId")));
        }
        for (JsonObject cp : store.coupons) {
            String maker = s(store.template(s(cp, "couponId")), "makerCompanyId");
            if (eq(s(cp, "memberId"), s(m, "id"))) byId.put(maker, store.company(maker));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : byId.values()) {
            if (c == null || !(s0(c, "companyName") + s0(c, "shorterName")).contains(r.p("keywords"))) continue;
            list.add(copy(c, "id", "companyName", "shorterName", "logo", "industry"));
        }
        return page(list, r, 10);
    }

    // ---------------------------------------------------------------- coupons

    /** The member's coupons by state (NORMAL: usable or not yet started; OVERDUE: expired unused). */
    private List<JsonObject> coupons(Req r, String state) {
        JsonObject m = r.member();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.coupons) {
            if (!eq(s(c, "memberId"), s(m, "id"))) continue;
            boolean unused = "NORMAL".equals(s(c, "state"));
            boolean keep = state.equals("USED") ? "USED".equals(s(c, "state"))
                    : state.equals("OVERDUE") ? unused && store.expired(c) : unused && !store.expired(c);
            if (!keep) continue;
            JsonObject o = store.couponJson(c);
            if (!r.p("companyId").isEmpty() && !r.p("companyId").equals(s(o, "makerCompanyId"))) continue;
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> s0(o, "makerCompanyId")).thenComparingLong(o -> -l(o, "createdMillisecond")));
        return list;
    }

    private JsonObject givenCoupons(Req r) {
        JsonObject m = r.member();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.transfers) {
            if (!eq(s(t, "fromMemberId"), s(m, "id"))) continue;
            JsonObject o = transferJson(t);
            if (!r.p("companyId").isEmpty() && !r.p("companyId").equals(s(o, "makerCompanyId"))) continue;
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> s0(o, "makerCompanyId")).thenComparingLong(o -> -l(o, "transferMillisecond")));
        return page(list, r, 20);
    }

    /** A transfer: the coupon plus transferState 1 (waiting to be claimed) or 2 (claimed). */
    private JsonObject transferJson(JsonObject t) {
        JsonObject o = store.couponJson(store.coupon(s(t, "detailId")));
        JsonObject from = store.member(s(t, "fromMemberId")), to = store.member(s(t, "toMemberId"));
        put(o, "transferId", s(t, "id"));
        put(o, "transferState", l(t, "state"));
        put(o, "isTransfer", true);
        put(o, "transferTime", fmt(l(t, "transferAt")));
        put(o, "transferMillisecond", l(t, "transferAt"));
        put(o, "fromMemberId", s(t, "fromMemberId"));
        put(o, "fromMemberName", s(from, "memberName"));
        put(o, "fromMemberAvatar", s(from, "avatar"));
        put(o, "memberId", s(t, "fromMemberId"));
        put(o, "toMemberId", s(t, "toMemberId"));
        put(o, "toMemberName", to == null ? null : (s(to, "memberName") != null ? s(to, "memberName") : s(to, "mobileNo")));
        put(o, "toMemberAvatar", s(to, "avatar"));
        put(o, "reciveTime", t.has("reciveAt") ? fmt(l(t, "reciveAt")) : null);
        put(o, "reciveMillisecond", t.has("reciveAt") ? l(t, "reciveAt") : null);
        return o;
    }

    private JsonObject transferDetail(Req r) {
        JsonObject m = r.member();
        JsonObject t = store.transfer(r.p("transferRecordId"));
        if (t == null || !eq(s(t, "fromMemberId"), s(m, "id"))) throw new ApiError(404, "转赠记录不存在");
        return ok(transferJson(t));
    }

    /** {couponId: detailId, id: the app's transfer id, memberId, memberName}. */
    private JsonObject transferCoupon(Req r) {
        JsonObject m = r.member();
        JsonObject c = ownCoupon(m, r.p("couponId"));
        if ("EXPAND".equals(s(store.template(s(c, "couponId")), "divineVoucherType"))) throw new ApiError(400, "膨胀券不支持转赠");
        String id = r.p("id").isEmpty() ? store.nextId("t") : r.p("id");
        if (store.transfer(id) != null) throw new ApiError(409, "转赠记录已存在");
        c.addProperty("state", "TRANSFERRING");
        store.transfers.add(obj("id", id, "detailId", s(c, "detailId"), "fromMemberId", s(m, "id"), "state", 1,
                "transferAt", System.currentTimeMillis()));
        return ok("转赠成功，等待好友领取", obj("transferId", id));
    }

    private JsonObject ownCoupon(JsonObject m, String detailId) {
        JsonObject c = store.coupon(detailId);
        if (c == null || !eq(s(c, "memberId"), s(m, "id"))) throw new ApiError(404, "优惠券不存在");
        if ("USED".equals(s(c, "state"))) throw new ApiError(409, "优惠券已被核销，请刷新后重新选择");
        if ("TRANSFERRING".equals(s(c, "state"))) throw new ApiError(409, "优惠券正在转赠中");
        if (store.expired(c)) throw new ApiError(409, "优惠券已过期");
        return c;
    }

    private JsonObject cancelTransfer(Req r) {
        JsonObject m = r.member();
        JsonObject t = store.transfer(r.p("id"));
        if (t == null || !eq(s(t, "fromMemberId"), s(m, "id"))) throw new ApiError(404, "转赠记录不存在");
        if (l(t, "state") != 1) throw new ApiError(409, "好友已领取，无法撤销");
        store.transfers.remove(t);
        store.coupon(s(t, "detailId")).addProperty("state", "NORMAL");
        return ok("撤销成功", null);
    }

    /** The friend's side of a transfer (done in WeChat, outside the app): the coupon moves over. */
    JsonObject receiveTransfer(String transferId, String phone) {
        JsonObject t = store.transfer(transferId);
        if (t == null) throw new ApiError(404, "转赠记录不存在");
        if (l(t, "state") != 1) throw new ApiError(409, "优惠券已被领取");
        JsonObject to = store.memberByPhone(phone);
        if (to == null) throw new ApiError(404, "领取人未注册");
        if (eq(s(to, "id"), s(t, "fromMemberId"))) throw new ApiError(400, "不能领取自己转赠的优惠券");
        JsonObject c = store.coupon(s(t, "detailId"));
        c.addProperty("memberId", s(to, "id"));
        c.addProperty("state", "NORMAL");
        c.addProperty("isRead", false);
        t.addProperty("state", 2);
        t.addProperty("toMemberId", s(to, "id"));
        t.addProperty("reciveAt", System.currentTimeMillis());
        return ok("领取成功", transferJson(t));
    }

    private JsonObject unreadCoupons(Req r) {
        JsonObject m = r.member();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.coupons) {
            if (eq(s(c, "memberId"), s(m, "id")) && "NORMAL".equals(s(c, "state")) && !store.expired(c)
                    && !Store.b(c, "isRead")) list.add(store.couponJson(c));
        }
        return list(list);
    }

    private JsonObject unreadExpand(Req r) {
        JsonObject m = r.member();
        double grown = 0;
        int count = 0;
        for (JsonObject c : store.coupons) {
            if (eq(s(c, "memberId"), s(m, "id")) && "NORMAL".equals(s(c, "state")) && !store.expired(c)
                    && Store.b(c, "expandUnread")) {
                count++;
                grown += d(c, "expandMoney");
            }
        }
        return ok(obj("showExpandTip", count > 0, "isShowExpandTip", count > 0, "count", count, "expandMoney", grown));
    }

    private JsonObject markRead(Req r) {
        JsonObject m = r.member();
        int n = 0;
        for (JsonObject c : store.coupons) {
            if (!eq(s(c, "memberId"), s(m, "id"))) continue;
            if (!Store.b(c, "isRead") || Store.b(c, "expandUnread")) n++;
            c.addProperty("isRead", true);
            c.addProperty("expandUnread", false);
        }
        return ok("已读", n);
    }

    private JsonObject couponDetail(Req r) {
        JsonObject m = r.member();
        JsonObject c = store.coupon(r.p("couponId"));
        if (c == null || !eq(s(c, "memberId"), s(m, "id"))) throw new ApiError(404, "优惠券不存在");
        JsonObject info = store.couponJson(c);
        JsonObject maker = store.company(s(info, "makerCompanyId")), issuer = store.company(s(info, "issuerCompanyId"));
        JsonObject makerInfo = copy(maker, "id", "companyName", "shorterName", "logo", "address", "latitude", "longitude",
                "enterpriseVideo", "enterpriseVideoPoster", "contactMobileNo");
        put(makerInfo, "distance", distance(r.p("latitude"), r.p("longitude"), maker));
        return ok(obj("couponInfo", info, "issuerCompanyInfo", copy(issuer, "id", "companyName", "shorterName", "logo"),
                "makerCompanyInfo", makerInfo));
    }

    // ---------------------------------------------------------------- payment codes and the till

    /** {codeType MEMBER_PAY_CODE|COUPON_PAY_CODE, deviceId, socketId[, couponId]} -> data: the code. */
    private JsonObject paymentCode(Req r) {
        JsonObject m = r.member();
        String type = r.p("codeType");
        if (!type.equals("MEMBER_PAY_CODE") && !type.equals("COUPON_PAY_CODE")) throw new ApiError(400, "付款码类型错误");
        String socketId = r.p("socketId").isEmpty() ? r.p("deviceId") : r.p("socketId");
        if (socketId.isEmpty()) throw new ApiError(400, "缺少设备标识");
        String couponId = null;
        if (type.equals("COUPON_PAY_CODE")) {
            JsonObject c = ownCoupon(m, r.p("couponId"));
            if (!store.started(c)) throw new ApiError(409, "优惠券尚未到使用时间");
            couponId = s(c, "detailId");
        }
        for (JsonObject old : store.payCodes.values()) {
            if (eq(s(old, "memberId"), s(m, "id")) && eq(s(old, "deviceId"), r.p("deviceId")) && eq(s(old, "codeType"), type)) {
                old.addProperty("active", false);
            }
        }
        String code;
        do {
            code = (type.equals("MEMBER_PAY_CODE") ? "66" : "68") + store.digits(16);
        } while (store.payCodes.containsKey(code));
        store.payCodes.put(code, obj("code", code, "codeType", type, "memberId", s(m, "id"), "deviceId", r.p("deviceId"),
                "socketId", socketId, "couponId", couponId, "active", true,
                "expiresAt", System.currentTimeMillis() + PAY_CODE_LIFETIME));
        return ok("获取成功", code);
    }

    /**
     * The till scans a code for an order of {@code amount} at {@code shopId}. A member code is
     * answered with the points the member may use there (MEMBER_PAY_CODE), or NO_DEDUCT_MOENY when
     * there are none; with a couponId the till offers that coupon (CHECK_COUPON_DETAIL). A coupon
     * code is written off at once (WRITE_OFF_COUPON_SUCCESS) or refused (COUPON_NOT_CAN_USE). A
     * stale or replaced code gets CODE_NOT_CAN_USE.
     */
    JsonObject tillScan(String payCode, double amount, String shopId, String couponDetailId, String operatorId, String operatorName) {
        JsonObject code = store.payCodes.get(payCode);
        if (code == null) throw new ApiError(404, "付款码不存在");
        JsonObject shop = store.shop(shopId);
        if (shop == null) throw new ApiError(404, "门店不存在");
        if (amount <= 0) throw new ApiError(400, "订单金额必须大于0");
        JsonObject company = store.company(s(shop, "companyId"));
        String socketId = s(code, "socketId");
        JsonObject member = store.member(s(code, "memberId"));
        boolean stale = !Store.b(code, "active") || System.currentTimeMillis() > l(code, "expiresAt")
                || (store.scans.containsKey(payCode) && !"CANCELLED".equals(s(store.scans.get(payCode), "state")));
        if (stale && "COUPON_PAY_CODE".equals(s(code, "codeType"))) {
            JsonObject coupon = store.coupon(s(code, "couponId"));
            String why = "USED".equals(s(coupon, "state")) ? "优惠券已被核销，请刷新后重新选择" : "券码已失效，已为您刷新";
            return pushed(socketId, obj("messageType", "COUPON_NOT_CAN_USE", "message", why, "paymentCode", payCode), 410, why);
        }
        if (stale) {
            return pushed(socketId, obj("messageType", "CODE_NOT_CAN_USE", "message", "二维码已失效，请重新生成", "paymentCode", payCode), 410, "付款码已失效");
        }
        JsonObject scan = obj("payCode", payCode, "codeType", s(code, "codeType"), "memberId", s(member, "id"),
                "socketId", socketId, "shopId", shopId, "companyId", s(company, "id"), "money", amount,
                "operatorId", operatorId == null || operatorId.isEmpty() ? "op-" + shopId : operatorId,
                "operatorName", operatorName == null || operatorName.isEmpty() ? s0(shop, "shopName") + "收银员" : operatorName,
                "tradeNo", store.nextId("T"), "state", "WAITING", "scannedAt", System.currentTimeMillis());
        JsonObject msg = obj("fromUser", s(scan, "operatorId"), "paymentCode", payCode, "deviceId", s(code, "deviceId"),
                "memberId", s(member, "id"), "companyId", s(company, "id"), "companyName", s(company, "companyName"),
                "shopId", shopId, "operatorId", s(scan, "operatorId"), "operatorName", s(scan, "operatorName"),
                "money", amount, "writeOffChannel", CHANNEL, "outShopId", shopId, "outOperatorId", s(scan, "operatorId"),
                "outTradeNo", s(scan, "tradeNo"));

        if ("COUPON_PAY_CODE".equals(s(code, "codeType"))) {
            JsonObject coupon = store.coupon(s(code, "couponId"));
            String refusal = couponRefusal(coupon, member, company, amount);
            if (refusal != null) {
                return pushed(socketId, obj("messageType", "COUPON_NOT_CAN_USE", "message", refusal, "paymentCode", payCode), 409, refusal);
            }
            store.scans.put(payCode, scan);
            double discount = useCoupon(coupon, scan);
            put(msg, "messageType", "WRITE_OFF_COUPON_SUCCESS");
            put(msg, "discountMoney", discount);
            put(msg, "payMoney", round2(amount - discount));
            put(msg, "couponId", s(coupon, "detailId"));
            return pushed(socketId, msg, 200, "核销成功");
        }

        store.scans.put(payCode, scan);
        if (couponDetailId != null && !couponDetailId.isEmpty()) {
            JsonObject coupon = store.coupon(couponDetailId);
            String refusal = couponRefusal(coupon, member, company, amount);
            if (refusal != null) {
                store.scans.remove(payCode);
                throw new ApiError(409, refusal);
            }
            scan.addProperty("couponId", couponDetailId);
            put(msg, "messageType", "CHECK_COUPON_DETAIL");
            put(msg, "couponInfo", store.couponJson(coupon));
            return pushed(socketId, msg, 200, "等待会员确认");
        }

        double maxDeduct = round2(amount * d(store.rule(company), "maxDeductRatio"));
        JsonArray coor = new JsonArray();
        for (JsonObject src : store.pointSources(s(member, "id"), s(company, "id"))) {
            JsonObject from = src.getAsJsonObject("from");
            JsonObject rule = store.rule(from);
            double unitMoney = d(rule, "pointsDeductMoney"), unitPoints = d(rule, "pointsDeduct");
            if (unitMoney <= 0 || unitPoints <= 0 || l(src, "points") < unitPoints || unitMoney > maxDeduct) continue;
            coor.add(obj("fromCompanyId", s(from, "id"), "fromCompanyName", s(from, "companyName"),
                    "fromCompanyLogo", s0(from, "logo"), "toCompanyId", s(company, "id"), "toCompanyName", s(company, "companyName"),
                    "companyState", s(from, "state"), "canUseIntegral", l(src, "points"), "integral", l(src, "points"),
                    "pointsDeduct", unitPoints, "pointsDeductMoney", unitMoney, "pointDebits", unitPoints,
                    "pointDebitsMoney", unitMoney, "deductMoney", Math.min(maxDeduct, store.pointsValue(from, l(src, "points"))),
                    "maxValue", maxDeduct, "exchangeRuleId", s(rule, "id"), "exchangeRuleEndTime", 0, "newMemberBack", 0,
                    "nextSettleDate", null, "isRealTime", true, "isCheck", false,
                    "canUseIntegralWithOrtherCompany", src.get("own").getAsBoolean()));
        }
        if (coor.size() == 0) {
            put(msg, "messageType", "NO_DEDUCT_MOENY");
            completeScan(scan, 0);
            return pushed(socketId, msg, 200, "暂无可用优惠，需支付" + Store.text(amount) + "元");
        }
        JsonObject card = store.card(s(member, "id"), s(company, "id"));
        put(msg, "messageType", "MEMBER_PAY_CODE");
        put(msg, "maxDeductMoney", maxDeduct);
        put(msg, "isNew", card == null);
        put(msg, "fullMoney", 0);
        put(msg, "fullMinusRuleId", "");
        put(msg, "fullMinusRuleEndTime", 0);
        put(msg, "coorList", coor);
        scan.add("maxDeductMoney", num(maxDeduct));
        return pushed(socketId, msg, 200, "等待会员确认");
    }

    private JsonObject pushed(String socketId, JsonObject msg, int code, String message) {
        server.push(socketId, msg);
        return obj("code", code, "message", message, "data", msg);
    }

    /** Why this coupon cannot pay this order at this company, or null when it can. */
    private String couponRefusal(JsonObject coupon, JsonObject member, JsonObject company, double amount) {
        if (coupon == null || !eq(s(coupon, "memberId"), s(member, "id"))) return "优惠券不存在";
        if ("USED".equals(s(coupon, "state"))) return "优惠券已被核销，请刷新后重新选择";
        if ("TRANSFERRING".equals(s(coupon, "state"))) return "优惠券正在转赠中，无法使用";
        if (store.expired(coupon)) return "优惠券已过期";
        if (!store.started(coupon)) return "优惠券尚未到使用时间";
        JsonObject t = store.template(s(coupon, "couponId"));
        if (!eq(s(t, "makerCompanyId"), s(company, "id"))) return "该优惠券不能在本店使用";
        if ("FULL".equals(s(t, "discountType")) && amount < d(t, "enoughNum")) {
            return "订单金额未满" + Store.text(d(t, "enoughNum")) + "元，无法使用该优惠券";
        }
        return null;
    }

    private double useCoupon(JsonObject coupon, JsonObject scan) {
        double discount = store.couponDiscount(coupon, d(scan, "money"));
        coupon.addProperty("state", "USED");
        coupon.addProperty("writeOffAt", System.currentTimeMillis());
        coupon.addProperty("writeOffShopId", s(scan, "shopId"));
        coupon.add("writeOffMoney", num(discount));
        scan.addProperty("couponId", s(coupon, "detailId"));
        completeScan(scan, discount);
        return discount;
    }

    /** Marks the till's order paid, adds the saving, and gives points for the money still paid. */
    private void completeScan(JsonObject scan, double deduct) {
        scan.addProperty("state", "PAID");
        scan.add("deductMoney", num(deduct));
        scan.add("payMoney", num(d(scan, "money") - deduct));
        JsonObject m = store.member(s(scan, "memberId"));
        m.add("cumulativeSavingsMoney", num(d(m, "cumulativeSavingsMoney") + deduct));
        JsonObject company = store.company(s(scan, "companyId"));
        long earned = (long) Math.floor((d(scan, "money") - deduct) * d(store.rule(company), "earnPerYuan"));
        if (earned > 0 && store.card(s(m, "id"), s(company, "id")) != null) {
            store.addRecord(s(m, "id"), company, company, s(scan, "shopId"), "消费积分", earned, 0);
            scan.addProperty("earnedIntegral", earned);
        }
        System.out.println("TILL " + s(scan, "payCode") + " paid " + s(scan, "money") + " deduct " + Store.text(deduct));
    }

    /** The waiting scan of this code for this member (the app's write-off calls follow a push). */
    private JsonObject waitingScan(JsonObject m, String payCode) {
        JsonObject scan = store.scans.get(payCode);
        if (scan == null || !eq(s(scan, "memberId"), s(m, "id"))) throw new ApiError(404, "交易不存在");
        if ("CANCELLED".equals(s(scan, "state"))) throw new ApiError(409, "交易已取消");
        if (!"WAITING".equals(s(scan, "state"))) throw new ApiError(409, "该交易已完成，请勿重复支付");
        return scan;
    }

    private JsonObject writeOffCoupon(Req r) {
        JsonObject m = r.member();
        JsonObject scan = waitingScan(m, r.p("paymentCode"));
        JsonObject coupon = store.coupon(r.p("couponId"));
        String refusal = couponRefusal(coupon, m, store.company(s(scan, "companyId")), d(scan, "money"));
        if (refusal != null) throw new ApiError(409, refusal);
        double discount = useCoupon(coupon, scan);
        return ok("核销成功", obj("deductMoney", discount, "payMoney", round2(d(scan, "money") - discount)));
    }

    /** Smart write-off: the server spends the best points (own card first) up to the order's cap. */
    private JsonObject smartWriteOff(Req r) {
        JsonObject m = r.member();
        JsonObject scan = waitingScan(m, r.p("paymentCode"));
        JsonObject company = store.company(s(scan, "companyId"));
        double left = round2(d(scan, "money") * d(store.rule(company), "maxDeductRatio"));
        double total = 0;
        JsonArray detail = new JsonArray();
        for (JsonObject src : store.pointSources(s(m, "id"), s(company, "id"))) {
            JsonObject from = src.getAsJsonObject("from");
            JsonObject rule = store.rule(from);
            double unitMoney = d(rule, "pointsDeductMoney"), unitPoints = d(rule, "pointsDeduct");
            if (unitMoney <= 0 || unitPoints <= 0) continue;
            long units = (long) Math.min(Math.floor(left / unitMoney + 1e-9), Math.floor(l(src, "points") / unitPoints));
            if (units <= 0) continue;
            long points = (long) (units * unitPoints);
            double money = round2(units * unitMoney);
            store.addRecord(s(m, "id"), from, company, s(scan, "shopId"), "积分抵现", -points, money);
            left = round2(left - money);
            total = round2(total + money);
            detail.add(obj("companyId", s(from, "id"), "companyName", s(from, "companyName"), "integral", points,
                    "deductMoney", money, "integralType", "COMPANY", "pointsDeduct", unitPoints, "pointsDeductMoney", unitMoney,
                    "pointDebits", unitPoints, "pointDebitsMoney", unitMoney, "exchangeRuleId", s(rule, "id"),
                    "canUseIntegralWithOrtherCompany", src.get("own").getAsBoolean(), "isRealTime", true));
        }
        if (total <= 0) throw new ApiError(409, "积分不足，无法抵扣");
        completeScan(scan, total);
        return ok("核销成功", obj("deductMoney", total, "payMoney", round2(d(scan, "money") - total), "detail", detail));
    }

    /** Manual write-off: the member picked the points of one company (details[0]) in the dialog. */
    private JsonObject writeOffPoints(Req r) {
        JsonObject m = r.member();
        JsonObject scan = waitingScan(m, r.p("paymentCode"));
        JsonObject company = store.company(s(scan, "companyId"));
        JsonArray details = r.body.has("details") && r.body.get("details").isJsonArray() ? r.body.getAsJsonArray("details") : new JsonArray();
        if (details.size() == 0) throw new ApiError(400, "请选择核销企业");
        double cap = d(scan, "maxDeductMoney") > 0 ? d(scan, "maxDeductMoney") : round2(d(scan, "money") * d(store.rule(company), "maxDeductRatio"));
        List<Object[]> bookings = new ArrayList<>();
        double total = 0;
        for (JsonElement e : details) {
            JsonObject det = e.getAsJsonObject();
            JsonObject from = store.company(s(det, "companyId"));
            if (from == null || (from != company && !store.partnersOf(s(company, "id")).contains(from))) {
                throw new ApiError(400, "该企业的积分不能在本店使用");
            }
            JsonObject rule = store.rule(from);
            long points = l(det, "integral");
            double unitPoints = d(rule, "pointsDeduct"), unitMoney = d(rule, "pointsDeductMoney");
            if (points <= 0 || unitPoints <= 0 || points % (long) unitPoints != 0) throw new ApiError(400, "抵扣积分须为" + Store.text(unitPoints) + "的整数倍");
            if (points > store.points(s(m, "id"), s(from, "id"))) throw new ApiError(409, "积分不足");
            double money = round2(points / unitPoints * unitMoney);
            if (Math.abs(money - d(det, "deductMoney")) > 0.01) throw new ApiError(400, "抵扣金额与积分不符");
            total = round2(total + money);
            bookings.add(new Object[]{from, points, money});
        }
        if (total > cap + 0.001) throw new ApiError(409, "超出本单最高抵扣金额" + Store.text(cap) + "元");
        for (Object[] b : bookings) {
            store.addRecord(s(m, "id"), (JsonObject) b[0], company, s(scan, "shopId"), "积分抵现", -(Long) b[1], (Double) b[2]);
        }
        completeScan(scan, total);
        return ok("核销成功", obj("deductMoney", total, "payMoney", round2(d(scan, "money") - total)));
    }

    private JsonObject tillState(Req r) {
        JsonObject scan = store.scans.get(r.p("payCode"));
        if (scan == null) throw new ApiError(404, "没有该付款码的交易");
        return ok(scan);
    }

    /** Text the app sends over the socket: its cancel notice (UserCloseVerficationBean) closes the order. */
    void onAppMessage(String socketId, String text) {
        JsonObject o;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) return;
            o = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        JsonObject scan = store.scans.get(s(o, "paymentCode"));
        if (scan != null && "WAITING".equals(s(scan, "state"))) {
            scan.addProperty("state", "CANCELLED");
            System.out.println("TILL " + s(scan, "payCode") + " cancelled by the member (" + socketId + ")");
        }
    }

    // ---------------------------------------------------------------- points records

    /** The points bill: type ""/recharge/writeOff, companyId, startTime..endTime (ms); totals in the header. */
    private JsonObject bill(Req r) {
        JsonObject m = r.member();
        long start = (long) parse(r.p("startTime")), end = r.p("endTime").isEmpty() ? Long.MAX_VALUE : (long) parse(r.p("endTime"));
        List<JsonObject> list = new ArrayList<>();
        double income = 0, spent = 0;
        for (JsonObject rec : store.records) {
            if (!eq(s(rec, "memberId"), s(m, "id"))) continue;
            if (!r.p("companyId").isEmpty() && !r.p("companyId").equals(s(rec, "companyId"))) continue;
            if (l(rec, "at") < start || l(rec, "at") > end) continue;
            if (l(rec, "integral") < 0) spent += l(rec, "integral");
            else income += l(rec, "integral");
            if (!r.p("type").isEmpty() && !r.p("type").equals(s(rec, "type"))) continue;
            list.add(recordJson(rec));
        }
        list.sort(Comparator.comparingLong(o -> -l(o, "createdMillisecond")));
        JsonObject reply = page(list, r, 10);
        JsonObject header = reply.getAsJsonObject("header");
        put(header, "totalWriteOff", spent);
        put(header, "totalRecharge", income);
        return reply;
    }

    private JsonObject recordJson(JsonObject rec) {
        JsonObject c = store.company(s(rec, "companyId"));
        JsonObject o = copy(c, "companyName", "shorterName", "logo");
        put(o, "id", s(rec, "id"));
        put(o, "companyId", s(rec, "companyId"));
        put(o, "type", s(rec, "type"));
        put(o, "bizMode", s(rec, "bizMode"));
        put(o, "recordTypeName", s(rec, "bizMode"));
        put(o, "integral", l(rec, "integral"));
        put(o, "deductMoney", d(rec, "deductMoney"));
        put(o, "createdMillisecond", l(rec, "at"));
        put(o, "createdDate", iso(l(rec, "at")));
        put(o, "spendCompanyName", s(store.company(s(rec, "spendCompanyId")), "companyName"));
        return o;
    }

    /**
     * A card's records: income = points booked on the card's company; spending = points spent at
     * the card's company (companyName: whose points they were). memberId may be the card id.
     */
    private JsonObject cardRecords(Req r, boolean income) {
        JsonObject m = r.memberOrNull();
        JsonObject card = Store.find(store.cards, "id", r.p("memberId"));
        if (m == null && card != null) m = store.member(s(card, "memberId"));
        if (m == null) m = r.member();
        String companyId = r.p("companyId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : store.records) {
            if (!eq(s(rec, "memberId"), s(m, "id"))) continue;
            boolean keep = income ? l(rec, "integral") > 0 && eq(s(rec, "companyId"), companyId)
                    : l(rec, "integral") < 0 && eq(s(rec, "spendCompanyId"), companyId);
            if (keep) list.add(recordJson(rec));
        }
        list.sort(Comparator.comparingLong(o -> -l(o, "createdMillisecond")));
        return page(list, r, 20);
    }
}
