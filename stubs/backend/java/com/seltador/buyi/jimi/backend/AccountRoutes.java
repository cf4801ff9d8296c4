/*
 * Account endpoint handlers, wired by register into the server's route table. Each handler reads
 * fields of a Req and checks them, raising ApiError for a business failure. Otherwise it edits the
 * shared Store's member JSON objects in place and answers through ok. SMS codes are kept under the
 * key "phone|purpose" and expire five minutes after sending; checkSms removes a code once it
 * matches or has expired, so each code passes one check only. SMS login, carrier-token login and
 * WeChat binding at login create a member for an unknown phone, while password login and password
 * reset need an existing one; memberJson blanks the password in every member reply.
 */
package com.seltador.buyi.jimi.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import com.seltador.buyi.jimi.backend.BackendServer.ApiError;
import com.seltador.buyi.jimi.backend.BackendServer.Req;

import static com.seltador.buyi.jimi.backend.BackendServer.ok;
import static com.seltador.buyi.jimi.backend.Store.d;
import static com.seltador.buyi.jimi.backend.Store.eq;
import static com.seltador.buyi.jimi.backend.Store.fmt;
import static com.seltador.buyi.jimi.backend.Store.l;
import static com.seltador.buyi.jimi.backend.Store.obj;
import static com.seltador.buyi.jimi.backend.Store.put;
import static com.seltador.buyi.jimi.backend.Store.s;

/**
 * Account endpoints of the backend stand-in (not the real server): SMS codes, login (SMS code,
 * password, one-key carrier token "carrier-token:&lt;phone&gt;", WeChat), register, password reset,
 * phone change, profile, WeChat bind/unbind, the smart write-off flag, rank, update check and
 * api/encryptPhone. A WeChat authorisation code "wx-code:&lt;openid&gt;" stands for that openid.
 */
final class AccountRoutes {

    static final List<String> SMS_PURPOSES = Arrays.asList("US_APP_LOGIN", "US_APP_REG", "RESET_PWD", "CHANGE_NO", "US_BIND_WECHAT");
    static final long SMS_LIFETIME = 5 * 60 * 1000;

    private final BackendServer server;
    private final Store store;

    AccountRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("POST", "api/sendLoginCaptchaSMS", this::sendSms);
        server.route("POST", "api/memberClient/authorizeApp", this::login);
        server.route("POST", "api/authorizeAppQuick", this::quickLogin);
        server.route("POST", "api/appRegisteredMembers", this::registerMember);
        server.route("POST", "api/memberResetPassword", this::resetPassword);
        server.route("POST", "api/memberClient/memberInfo", this::updateMember);
        server.route("GET", "api/memberClient/queryLoginMemberInfo", this::memberInfo);
        server.route("POST", "api/member/wechat/login", this::wechatLogin);
        server.route("POST", "api/member/wechat/doBindWechatInLogin", this::wechatBindInLogin);
        server.route("POST", "api/member/wechat/doBindWechat", this::wechatBind);
        server.route("POST", "api/member/wechat/doUnBindWechat", this::wechatUnbind);
        server.route("GET", "api/member/wechat/checkIsBindWechat", this::wechatCheck);
        server.route("PUT", "api/updateMemberisOpenIntellectWriteOff", this::smartWriteOff);
        server.route("GET", "api/memberClient/queryLoginMemberRank", this::rank);
        server.route("GET", "api/statisticsMyIntegralOrder", this::integralStatistics);
        server.route("GET", "api/checkUpdate", this::checkUpdate);
        server.route("POST", "api/encryptPhone", this::encryptPhone);
    }

    // ---------------------------------------------------------------- SMS

    private JsonObject sendSms(Req r) {
        String phone = phone(r.p("mobileNo"));
        String purpose = r.p("type");
        if (!SMS_PURPOSES.contains(purpose)) throw new ApiError(400, "短信类型错误");
        JsonObject existing = store.memberByPhone(phone);
        if (purpose.equals("US_APP_REG") && existing != null) throw new ApiError(409, "该手机号已注册，请直接登录");
        if (purpose.equals("RESET_PWD") && existing == null) throw new ApiError(404, "该手机号未注册");
        if (purpose.equals("CHANGE_NO")) {
            JsonObject me = r.member();
            if (eq(s(me, "mobileNo"), phone)) throw new ApiError(400, "新手机号不能与当前手机号相同");
            if (existing != null) throw new ApiError(409, "该手机号已被其他账号绑定");
        }
        String code = store.digits(6);
        store.smsCodes.put(phone + "|" + purpose, obj("code", code, "expiresAt", System.currentTimeMillis() + SMS_LIFETIME));
        System.out.println("SMS " + purpose + " " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    /** Checks and uses up the code last sent to this phone for this purpose. */
    private void checkSms(String phone, String purpose, String code) {
        String key = phone + "|" + purpose;
        JsonObject sent = store.smsCodes.get(key);
        if (code == null || code.isEmpty()) throw new ApiError(400, "请输入验证码");
        if (sent == null) throw new ApiError(400, "请先获取验证码");
        if (System.currentTimeMillis() > l(sent, "expiresAt")) {
            store.smsCodes.remove(key);
            throw new ApiError(400, "验证码已过期，请重新获取");
        }
        if (!code.equals(s(sent, "code"))) throw new ApiError(400, "验证码错误");
        store.smsCodes.remove(key);
    }

    private static String phone(String value) {
        if (value == null || !value.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        return value;
    }

    // ---------------------------------------------------------------- login, register

    private JsonObject login(Req r) {
        String phone = phone(r.p("username"));
        JsonObject m;
        if (r.p("type").equals("password")) {
            m = store.memberByPhone(phone);
            if (m == null || s(m, "password") == null || !s(m, "password").equals(r.p("password"))) {
                throw new ApiError(400, "手机号或密码错误");
            }
        } else {
            checkSms(phone, "US_APP_LOGIN", r.p("code"));
            m = memberFor(phone);
        }
        return loginReply(m, "登录成功");
    }

    private JsonObject quickLogin(Req r) {
        String token = r.p("loginToken");
        if (!token.startsWith("carrier-token:")) throw new ApiError(400, "一键登录认证失败，请使用验证码登录");
        return loginReply(memberFor(phone(token.substring("carrier-token:".length()))), "登录成功");
    }

    /** Login registers a phone it does not know yet. */
    private JsonObject memberFor(String phone) {
        JsonObject m = store.memberByPhone(phone);
        return m != null ? m : newMember(phone);
    }

    private JsonObject newMember(String phone) {
        JsonObject m = obj("id", store.nextId("m"), "mobileNo", phone, "memberName", null, "avatar", null,
                "sex", null, "birthday", null, "openid", null, "isOpenIntellectWriteOff", false,
                "cumulativeSavingsMoney", 0, "universalIntegral", 0, "version", 0,
                "provinceCode", s(store.config, "defaultProvinceCode"), "provinceName", s(store.config, "defaultProvinceName"),
                "cityCode", s(store.config, "defaultCityCode"), "cityName", s(store.config, "defaultCityName"),
                "createdDate", fmt(System.currentTimeMillis()));
        store.members.add(m);
        System.out.println("MEMBER registered " + s(m, "id") + " " + phone);
        return m;
    }

    private JsonObject loginReply(JsonObject m, String message) {
        String token = store.newToken(m);
        return ok(message, obj("token", token, "id_token", token, "memberInfo", memberJson(m)));
    }

    /** The member as the beans read it (never the password). */
    JsonObject memberJson(JsonObject m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            if (!e.getKey().equals("password")) o.add(e.getKey(), e.getValue());
        }
        put(o, "password", null);
        return o;
    }

    private JsonObject registerMember(Req r) {
        String phone = phone(r.p("mobileNo"));
        if (store.memberByPhone(phone) != null) throw new ApiError(409, "该手机号已注册，请直接登录");
        checkSms(phone, "US_APP_REG", r.p("captcha"));
        JsonObject m = newMember(phone);
        return ok("注册成功", obj("id", s(m, "id"), "mobileNo", phone));
    }

    private JsonObject resetPassword(Req r) {
        String phone = phone(r.p("mobileNo"));
        JsonObject m = store.memberByPhone(phone);
        if (m == null) throw new ApiError(404, "该手机号未注册");
        String password = r.p("password");
        if (!password.matches("[A-Za-z0-9]{6,16}")) throw new ApiError(400, "密码需由6-16位数字、字母组成");
        checkSms(phone, "RESET_PWD", r.p("code"));
        m.addProperty("password", password);
        return ok("密码修改成功", null);
    }

    // ---------------------------------------------------------------- member

    private static final String[] PROFILE = {"memberName", "sex", "birthday", "avatar", "address", "provinceCode",
            "provinceName", "cityCode", "cityName", "areaCode", "areaName"};

    /** Phone change (mobileNo + captcha of CHANGE_NO) and/or profile fields. */
    private JsonObject updateMember(Req r) {
        JsonObject m = r.member();
        boolean changed = false;
        String token = null;
        String upload = r.p("avatar").startsWith("data:") ? saveDataUrl(s(m, "id"), r.p("avatar")) : null;
        if (r.has("mobileNo") && !r.p("mobileNo").equals(s(m, "mobileNo"))) {
            String phone = phone(r.p("mobileNo"));
            if (store.memberByPhone(phone) != null) throw new ApiError(409, "该手机号已被其他账号绑定");
            checkSms(phone, "CHANGE_NO", r.p("captcha"));
            m.addProperty("oldMobileNo", s(m, "mobileNo"));
            m.addProperty("mobileNo", phone);
            token = store.newToken(m);
            changed = true;
        }
        for (String k : PROFILE) {
            if (r.has(k)) {
                m.addProperty(k, k.equals("avatar") && upload != null ? upload : r.p(k));
                changed = true;
            }
        }
        for (String k : new String[]{"nickName", "nickname"}) {
            if (r.has(k)) {
                m.addProperty("memberName", r.p(k));
                changed = true;
            }
        }
        if (!changed) throw new ApiError(400, "没有需要修改的信息");
        m.addProperty("version", l(m, "version") + 1);
        JsonObject data = memberJson(m);
        put(data, "token", token != null ? token : r.token());
        return ok("修改成功", data);
    }

    /** An uploaded picture "data:image/jpeg;base64,..." is kept as a file; returns its name. */
    private String saveDataUrl(String memberId, String dataUrl) {
        int comma = dataUrl.indexOf(',');
        if (comma < 0 || !dataUrl.substring(0, comma).endsWith(";base64")) throw new ApiError(400, "头像格式不正确");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(dataUrl.substring(comma + 1).replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "头像格式不正确");
        }
        String name = "avatar-" + memberId + "-" + store.nextId("") + (dataUrl.startsWith("data:image/png") ? ".png" : ".jpg");
        store.files.put(name, bytes);
        return name;
    }

    /** Totals over the member's cards: points now, their money value, points spent, savings. */
    JsonObject memberTotals(JsonObject m) {
        long points = 0, spent = 0;
        double value = 0;
        for (JsonObject card : store.cards) {
            if (!eq(s(card, "memberId"), s(m, "id"))) continue;
            points += l(card, "integral");
            value += store.pointsValue(store.company(s(card, "companyId")), l(card, "integral"));
        }
        for (JsonObject rec : store.records) {
            if (eq(s(rec, "memberId"), s(m, "id")) && l(rec, "integral") < 0) spent -= l(rec, "integral");
        }
        int coupons = 0;
        for (JsonObject c : store.coupons) {
            if (eq(s(c, "memberId"), s(m, "id")) && "NORMAL".equals(s(c, "state")) && !store.expired(c)) coupons++;
        }
        return obj("integral", points, "totalIntegral", points, "approximateValue", value, "writeIntegral", spent,
                "cumulativeSavingsMoney", d(m, "cumulativeSavingsMoney"), "couponCount", coupons);
    }

    private JsonObject memberInfo(Req r) {
        JsonObject m = r.member();
        JsonObject data = memberTotals(m);
        data.add("memberInfo", memberJson(m));
        return ok(data);
    }

    private JsonObject integralStatistics(Req r) {
        return ok(memberTotals(r.member()));
    }

    private JsonObject smartWriteOff(Req r) {
        JsonObject m = r.member();
        if (!r.has("isOpenIntellectWriteOff")) throw new ApiError(400, "缺少参数isOpenIntellectWriteOff");
        boolean on = "true".equalsIgnoreCase(r.p("isOpenIntellectWriteOff"));
        m.addProperty("isOpenIntellectWriteOff", on);
        return ok(on ? "已开启智慧核销" : "已关闭智慧核销", on);
    }

    /** Savings rank among the members of the city ("省钱排名"). */
    private JsonObject rank(Req r) {
        JsonObject m = r.member();
        String cityCode = r.p("cityCode").isEmpty() ? s(m, "cityCode") : r.p("cityCode");
        int rank = 1;
        for (JsonObject other : store.members) {
            if (other != m && eq(s(other, "cityCode"), cityCode)
                    && d(other, "cumulativeSavingsMoney") > d(m, "cumulativeSavingsMoney")) rank++;
        }
        JsonObject city = store.city(cityCode);
        return ok(obj("rankNum", rank, "cityCode", cityCode, "cityName", city == null ? s(m, "cityName") : s(city, "name"),
                "cumulativeSavingsMoney", d(m, "cumulativeSavingsMoney")));
    }

    // ---------------------------------------------------------------- WeChat

    /** The openid a WeChat authorisation stands for: field openid, or code "wx-code:<openid>". */
    private String openid(Req r) {
        if (!r.p("openid").isEmpty()) return r.p("openid");
        String code = r.p("code");
        if (code.isEmpty()) throw new ApiError(400, "缺少微信授权code");
        return code.startsWith("wx-code:") ? code.substring("wx-code:".length()) : "wx_" + Integer.toHexString(code.hashCode());
    }

    private JsonObject wechatUser(String openid) {
        JsonObject u = Store.find(store.wechatUsers, "openid", openid);
        return u != null ? u : obj("openid", openid, "nickname", "微信用户", "headimgurl", null);
    }

    private JsonObject wechatLogin(Req r) {
        String openid = openid(r);
        JsonObject m = store.memberByOpenid(openid);
        if (m != null) return loginReply(m, "登录成功");
        JsonObject u = wechatUser(openid);
        JsonObject data = obj("openid", openid, "nickname", s(u, "nickname"), "headimgurl", s(u, "headimgurl"),
                "memberInfo", obj("openid", openid, "memberName", s(u, "nickname"), "avatar", s(u, "headimgurl")));
        return obj("code", 1001, "message", "该微信尚未绑定手机号，请先绑定", "data", data);
    }

    private JsonObject wechatBindInLogin(Req r) {
        String phone = phone(r.p("username"));
        String openid = r.p("openid");
        if (openid.isEmpty()) throw new ApiError(400, "缺少openid");
        JsonObject holder = store.memberByOpenid(openid);
        JsonObject m = store.memberByPhone(phone);
        if (holder != null && holder != m) throw new ApiError(409, "该微信已绑定其他手机号");
        if (m != null && s(m, "openid") != null && !openid.equals(s(m, "openid"))) throw new ApiError(409, "该手机号已绑定其他微信");
        checkSms(phone, "US_BIND_WECHAT", r.p("captcha").isEmpty() ? r.p("code") : r.p("captcha"));
        if (m == null) {
            m = newMember(phone);
            JsonObject u = wechatUser(openid);
            m.addProperty("memberName", s(u, "nickname"));
            if (s(u, "headimgurl") != null) m.addProperty("avatar", s(u, "headimgurl"));
        }
        m.addProperty("openid", openid);
        return loginReply(m, "绑定成功");
    }

    private JsonObject wechatBind(Req r) {
        JsonObject m = r.member();
        String openid = openid(r);
        JsonObject holder = store.memberByOpenid(openid);
        if (holder != null && holder != m) throw new ApiError(409, "该微信已绑定其他账号");
        if (s(m, "openid") != null && !openid.equals(s(m, "openid"))) throw new ApiError(409, "当前账号已绑定其他微信，请先解绑");
        m.addProperty("openid", openid);
        JsonObject u = wechatUser(openid);
        return ok("绑定成功", obj("wechatBind", true, "openid", openid, "nickname", s(u, "nickname"), "headimgurl", s(u, "headimgurl")));
    }

    private JsonObject wechatUnbind(Req r) {
        JsonObject m = r.member();
        if (s(m, "openid") == null) throw new ApiError(400, "当前账号未绑定微信");
        put(m, "openid", null);
        return ok("解绑成功", null);
    }

    private JsonObject wechatCheck(Req r) {
        JsonObject m = r.member();
        boolean bound = s(m, "openid") != null;
        JsonObject u = bound ? wechatUser(s(m, "openid")) : null;
        return ok(obj("wechatBind", bound, "isWechatBind", bound, "openid", s(m, "openid"),
                "nickname", s(u, "nickname"), "headimgurl", s(u, "headimgurl")));
    }

    // ---------------------------------------------------------------- misc

    /** The newest version for use/platform when it is newer than versionId, else data null. */
    private JsonObject checkUpdate(Req r) {
        JsonObject newest = null;
        boolean force = false;
        for (JsonObject v : store.versions) {
            if (!r.p("use").isEmpty() && !r.p("use").equals(s(v, "use"))) continue;
            if (!r.p("platform").isEmpty() && !r.p("platform").equals(s(v, "platform"))) continue;
            if (newest == null || compareVersions(s(v, "versionNum"), s(newest, "versionNum")) > 0) newest = v;
            // A forced version newer than the app's makes the update forced, whatever the newest says.
            if (Store.b(v, "force") && compareVersions(s(v, "versionNum"), r.p("versionId")) > 0) force = true;
        }
        if (newest == null || compareVersions(s(newest, "versionNum"), r.p("versionId")) <= 0) return ok("已是最新版本", null);
        JsonObject reply = Store.copy(newest, "versionNum", "downUrl", "description", "force", "use", "platform");
        reply.addProperty("force", force);
        return ok(reply);
    }

    /** The H5 home page WebActivity opens with ?phone=&lt;token of api/encryptPhone&gt;&amp;nickName=... */
    String h5Home(Req r) {
        String phone = store.phoneTokens.get(r.p("phone"));
        JsonObject m = store.memberByPhone(phone);
        String who = m == null ? "未识别的用户" : (s(m, "memberName") == null ? "匿名用户" : s(m, "memberName"))
                + " " + phone.substring(0, 3) + "****" + phone.substring(7);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>赚钱</title></head><body><h3>邀请好友赚积分</h3><p>"
                + who.replace("<", "&lt;") + "</p></body></html>";
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0, q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        String digits = part.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
    }

    /**
     * api/encryptPhone: {"&lt;any&gt;":"encrypt","&lt;any&gt;":phone} gives an opaque token for the phone;
     * {"...":"decrypt","...":token} gives the phone back. Field names are not fixed; the mode is
     * the value "encrypt"/"decrypt" and the other text value is the payload.
     */
    private JsonObject encryptPhone(Req r) {
        String mode = "encrypt", payload = null;
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) values.add(e.getValue().getAsString());
        }
        for (String v : values) {
            if (v.equalsIgnoreCase("encrypt") || v.equalsIgnoreCase("decrypt")) mode = v.toLowerCase();
            else payload = v;
        }
        if (payload == null || payload.isEmpty()) throw new ApiError(400, "手机号不能为空");
        if (mode.equals("decrypt")) {
            String phone = store.phoneTokens.get(payload);
            if (phone == null) throw new ApiError(404, "无效的手机号密文");
            return ok(phone);
        }
        phone(payload);
        for (Map.Entry<String, String> e : store.phoneTokens.entrySet()) {
            if (e.getValue().equals(payload)) return ok(e.getKey());
        }
        String token = store.hex(12);
        store.phoneTokens.put(token, payload);
        return ok(token);
    }
}
