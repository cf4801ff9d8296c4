package com.seltador.buyi.jimi.coupons;

import static com.seltador.buyi.jimi.coupons.WalletScreens.row;
import static com.seltador.buyi.jimi.coupons.WalletScreens.tap;
import static com.seltador.buyi.jimi.coupons.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.im.JWebSocketClientService;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.VerificationActivity;
import com.seltador.buyi.jimi.ui.activity.VerificationNoDiscountsActivity;
import com.seltador.buyi.jimi.ui.activity.VerificationResultActivity;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * The member pay code and its smart write-off switch; the till scanning it
 * (smart write-off, the company dialog, the cancel notice, a coupon offered by the till, a stale
 * code, an order with no discount) and the result screens with what they tell home when closed.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteOffJobsTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<JWebSocketClientService> socket;

    @After
    public void tearDown() {
        AppTestSupport.closeScreens(opened);
        if (socket != null) {
            socket.destroy();
        }
    }

    @Test
    public void payCodeShowsMaskedNumberRefreshesAndSwitchTurnsSmartWriteOffOnAndOff() {
        AppTestSupport.loginAs("13900000003");
        VerificationActivity pay = openPayCode(null);
        TextView number = pay.findViewById(R.id.mNumTv);
        String code = (String) number.getTag();
        assertEquals(code, WalletScreens.scanQr(pay.findViewById(R.id.mQCodeIv)));
        assertNotNull(((ImageView) pay.findViewById(R.id.mNumberCodeIv)).getDrawable());
        assertEquals(code.substring(0, 4) + " ****** 查看数字", number.getText().toString());
        tap(number);
        assertEquals(code, number.getText().toString());

        // Refresh: a new code replaces the old one.
        tap(pay.findViewById(R.id.mRefreshIv));
        AppTestSupport.waitUntil(() -> !code.equals(number.getTag()));
        assertEquals(number.getTag(), WalletScreens.scanQr(pay.findViewById(R.id.mQCodeIv)));

        // The smart write-off switch: on, then off again; the backend and the preference follow.
        SwitchButton smart = pay.findViewById(R.id.mSwitch);
        assertFalse(smart.isChecked());
        flip(smart);
        AppTestSupport.waitUntil(() -> BaseApplication.mSp.getBoolean("autoWriteOff", false) && smartAtBackend());
        assertTrue(smart.isChecked());
        flip(smart);
        AppTestSupport.waitUntil(() -> !BaseApplication.mSp.getBoolean("autoWriteOff", true) && !smartAtBackend());
        assertFalse(smart.isChecked());
    }

    @Test
    public void smartWriteOffSpendsPointsAndClosingResultGoesHome() {
        AppTestSupport.loginAs("13800000002");
        // The member turned smart write-off on (the login stores it as this preference).
        BaseApplication.mSp.edit().putBoolean("autoWriteOff", true).apply();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(home);
        tap(home.get().findViewById(R.id.mMineLayout));
        tap(home.get().findViewById(R.id.mVerLayout));
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), open.getComponent().getClassName());
        VerificationActivity pay = openPayCode(open);
        String code = (String) pay.<TextView>findViewById(R.id.mNumTv).getTag();

        // The till at 乐购超市 scans it for 100 yuan: the app writes off at once, no dialog.
        till(code, 100, "s4", null);
        Intent result = awaitStarted(pay, VerificationResultActivity.class);
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals("PAID", WalletScreens.tillState(code));
        double deduct = JsonParser.parseString(AppTestSupport.backend().tillState(code)).getAsJsonObject()
                .get("deductMoney").getAsDouble();
        assertTrue(deduct > 0);

        ActivityController<VerificationResultActivity> shown = Robolectric.buildActivity(VerificationResultActivity.class, result).setup();
        opened.add(shown);
        assertEquals("￥100", text(shown.get(), R.id.mOrderMoneyTv));
        assertEquals(money(deduct), text(shown.get(), R.id.mMoneyTv));
        assertEquals("￥" + money(100 - deduct), text(shown.get(), R.id.mPayMoneyTv));
        assertTrue(((RecyclerView) shown.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);

        // Closing the result closes the pay screen and brings home back to its first tab.
        tap(shown.get().findViewById(R.id.mGoBackTv));
        shown.pause().stop().destroy();
        AppTestSupport.settle(50);
        assertTrue(pay.isFinishing());
        assertFalse(home.get().getSupportFragmentManager().getFragments().isEmpty());
        for (androidx.fragment.app.Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.seltador.buyi.jimi.ui.fragment.MainFragment) {
                assertFalse(f.isHidden());
            } else if (f instanceof com.seltador.buyi.jimi.ui.fragment.MineFragment) {
                assertTrue(f.isHidden());
            }
        }
    }

    @Test
    public void withoutSmartWriteOffMemberPicksCompanyWhosePointsPay() {
        AppTestSupport.loginAs("13800000001");
        VerificationActivity pay = openPayCode(null);
        String code = (String) pay.<TextView>findViewById(R.id.mNumTv).getTag();

        // The till at 老街火锅 万达店 scans it for 100 yuan: the member is asked which points to use.
        JsonObject pushed = till(code, 100, "s1", null);
        AppTestSupport.waitUntil(() -> WalletScreens.shownView(pay, R.id.payTv) != null);
        RecyclerView companies = WalletScreens.shownView(pay, R.id.recyclerView);
        JsonArray coor = pushed.getAsJsonArray("coorList");
        assertEquals(coor.size(), companies.getAdapter().getItemCount());

        // Paying with no company picked is refused, and nothing reaches the backend.
        tap(WalletScreens.shownView(pay, R.id.payTv));
        assertNotNull(WalletScreens.withText(pay.getWindow().getDecorView(), "请选择核销企业"));
        assertEquals("WAITING", WalletScreens.tillState(code));

        // Pick the first company: whole units of its rule, within the order's cap and its points.
        JsonObject first = coor.get(0).getAsJsonObject();
        double unitMoney = first.get("pointsDeductMoney").getAsDouble(), unitPoints = first.get("pointsDeduct").getAsDouble();
        long units = (long) Math.min(Math.floor(pushed.get("maxDeductMoney").getAsDouble() / unitMoney),
                Math.floor(first.get("canUseIntegral").getAsDouble() / unitPoints));
        double deduct = units * unitMoney;
        tap(row(companies, 0));
        assertEquals("已抵值" + money(deduct) + "元", ((TextView) WalletScreens.shownView(pay, R.id.offsetTv)).getText().toString());
        tap(WalletScreens.shownView(pay, R.id.payTv));

        Intent result = awaitStarted(pay, VerificationResultActivity.class);
        assertEquals(3, result.getIntExtra("type", 0));
        assertEquals("PAID", WalletScreens.tillState(code));
        ActivityController<VerificationResultActivity> shown = Robolectric.buildActivity(VerificationResultActivity.class, result).setup();
        opened.add(shown);
        assertEquals("￥100", text(shown.get(), R.id.mOrderMoneyTv));
        assertEquals(money(deduct), text(shown.get(), R.id.mMoneyTv));
        assertEquals("￥" + money(100 - deduct), text(shown.get(), R.id.mPayMoneyTv));
    }

    @Test
    public void closingDialogCancelsAtTillAndCouponOfferedByTillIsConfirmed() {
        AppTestSupport.loginAs("13800000001");
        VerificationActivity pay = openPayCode(null);
        TextView number = pay.findViewById(R.id.mNumTv);
        String code = (String) number.getTag();

        // The member closes the company dialog: the till hears the order is cancelled.
        till(code, 60, "s2", null);
        AppTestSupport.waitUntil(() -> WalletScreens.shownView(pay, R.id.mCloseIv) != null);
        tap(WalletScreens.shownView(pay, R.id.mCloseIv));
        AppTestSupport.waitUntil(() -> "CANCELLED".equals(WalletScreens.tillState(code)));

        // The till at 悦然美发 offers the member's 10元抵用券 on a 50 yuan order; the member confirms.
        tap(pay.findViewById(R.id.mRefreshIv));
        AppTestSupport.waitUntil(() -> !code.equals(number.getTag()));
        String fresh = (String) number.getTag();
        till(fresh, 50, "s3", "cp3");
        AppTestSupport.waitUntil(() -> WalletScreens.shownView(pay, R.id.mOkTv) != null);
        assertEquals("10", ((TextView) WalletScreens.shownView(pay, R.id.offsetMoneyTv)).getText().toString());
        tap(WalletScreens.shownView(pay, R.id.mOkTv));

        Intent result = awaitStarted(pay, VerificationResultActivity.class);
        assertEquals(2, result.getIntExtra("type", 0));
        assertEquals("PAID", WalletScreens.tillState(fresh));
        ActivityController<VerificationResultActivity> shown = Robolectric.buildActivity(VerificationResultActivity.class, result).setup();
        opened.add(shown);
        assertEquals("￥50", text(shown.get(), R.id.mOrderMoneyTv));
        assertEquals("10", text(shown.get(), R.id.mMoneyTv));
        assertEquals("￥40", text(shown.get(), R.id.mPayMoneyTv));
    }

    @Test
    public void tillOffersExpandCouponAtItsGrownAmount() {
        AppTestSupport.backend().reset();       // cp4 unused, as seeded
        AppTestSupport.loginAs("13800000001");
        VerificationActivity pay = openPayCode(null);
        String code = (String) pay.<TextView>findViewById(R.id.mNumTv).getTag();

        // The till at 万达店 offers the member's 膨胀券 (30 yuan, grown by 6) on a 250 yuan order.
        till(code, 250, "s1", "cp4");
        AppTestSupport.waitUntil(() -> WalletScreens.shownView(pay, R.id.mOkTv) != null);
        assertEquals("36", ((TextView) WalletScreens.shownView(pay, R.id.couponMoneyTv)).getText().toString());
    }

    @Test
    public void smartWriteOffOfOrderWithCentsShowsTheCentsToPay() {
        AppTestSupport.backend().reset();       // m2's points as seeded, whatever other tests spent
        AppTestSupport.loginAs("13800000002");
        BaseApplication.mSp.edit().putBoolean("autoWriteOff", true).apply();
        VerificationActivity pay = openPayCode(null);
        till((String) pay.<TextView>findViewById(R.id.mNumTv).getTag(), 100.5, "s4", null);
        Intent result = awaitStarted(pay, VerificationResultActivity.class);
        ActivityController<VerificationResultActivity> shown = Robolectric.buildActivity(VerificationResultActivity.class, result).setup();
        opened.add(shown);
        assertEquals("￥100.5", text(shown.get(), R.id.mOrderMoneyTv));
        assertEquals("￥" + money(100.5 - Double.parseDouble(text(shown.get(), R.id.mMoneyTv))), text(shown.get(), R.id.mPayMoneyTv));
        AppTestSupport.backend().reset();       // the points spent here are back for the other tests
    }

    @Test
    public void staleCodeIsRenewedAndOrderWithoutDiscountGoesToPayment() {
        AppTestSupport.loginAs("13900000003");
        VerificationActivity pay = openPayCode(null);
        TextView number = pay.findViewById(R.id.mNumTv);
        String old = (String) number.getTag();
        tap(pay.findViewById(R.id.mRefreshIv));
        AppTestSupport.waitUntil(() -> !old.equals(number.getTag()));
        String current = (String) number.getTag();

        // The till scans the replaced code: the app is told and shows a new one.
        till(old, 30, "s4", null);
        AppTestSupport.waitUntil(() -> !current.equals(number.getTag()) && !old.equals(number.getTag()));
        String renewed = (String) number.getTag();
        assertEquals(renewed, WalletScreens.scanQr(pay.findViewById(R.id.mQCodeIv)));

        // No points of this member count at 乐购超市: straight to paying the whole 88.5 yuan.
        till(renewed, 88.5, "s4", null);
        Intent next = awaitStarted(pay, VerificationNoDiscountsActivity.class);
        ActivityController<VerificationNoDiscountsActivity> shown = Robolectric.buildActivity(VerificationNoDiscountsActivity.class, next).setup();
        opened.add(shown);
        assertEquals("暂无可用优惠，需支付￥88.5元", text(shown.get(), R.id.titleTv));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the member pay code (with the host running its websocket service) and waits for the code. */
    private VerificationActivity openPayCode(Intent intent) {
        socket = WalletScreens.prepareSocketService();
        ActivityController<VerificationActivity> c = Robolectric.buildActivity(VerificationActivity.class, intent).setup();
        opened.add(c);
        WalletScreens.started(socket);
        TextView number = c.get().findViewById(R.id.mNumTv);
        // The screen asks for a code twice at start (its first request and the refresh timer's
        // first tick): let both answers land before reading the code shown.
        AppTestSupport.waitUntil(() -> number.getTag() != null
                && WalletScreens.scanQr(c.get().findViewById(R.id.mQCodeIv)) != null);
        AppTestSupport.settle(500);
        AppTestSupport.waitUntil(() -> number.getTag().equals(WalletScreens.scanQr(c.get().findViewById(R.id.mQCodeIv))));
        return c.get();
    }

    /** The till scans: returns the message the backend pushed to the app. */
    private static JsonObject till(String code, double amount, String shopId, String couponId) {
        JsonObject reply = JsonParser.parseString(AppTestSupport.backend().tillScan(code, amount, shopId, couponId)).getAsJsonObject();
        assertTrue(reply.toString(), reply.get("data").isJsonObject());
        return reply.getAsJsonObject("data");
    }

    private static Intent awaitStarted(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        AppTestSupport.waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The member flips the switch (it animates, then reports the change). */
    private static void flip(SwitchButton smart) {
        WalletScreens.freshTap();
        smart.toggle();
        AppTestSupport.settle(400);
    }

    private static boolean smartAtBackend() {
        JsonElement flag = AppTestSupport.backendGet("api/memberClient/queryLoginMemberInfo").getAsJsonObject("data")
                .getAsJsonObject("memberInfo").get("isOpenIntellectWriteOff");
        return flag.getAsBoolean();
    }

    /** Money as the result screens show it: no trailing zeros. */
    private static String money(double v) {
        return new java.math.BigDecimal(String.valueOf(Math.round(v * 100) / 100.0)).stripTrailingZeros().toPlainString();
    }
}
