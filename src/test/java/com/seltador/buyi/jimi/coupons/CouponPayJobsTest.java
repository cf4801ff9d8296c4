/*
 * Runs the coupon pay flow end to end under Robolectric against the test backend. Each test logs
 * in, opens the coupon list, taps use on one coupon and builds the detail screen itself from the
 * intent that tap recorded. A socket service is prepared before the detail screen's setup and
 * marked started after it. A till scan is then pushed through the backend, and the detail screen
 * finishing shows the write-off arrived; the test builds the result screen from the intent the
 * detail screen started. Every controller goes into one shared list that tearDown hands to
 * closeScreens, and the socket is destroyed there as well.
 */
package com.seltador.buyi.jimi.coupons;

import static com.seltador.buyi.jimi.coupons.WalletScreens.row;
import static com.seltador.buyi.jimi.coupons.WalletScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.SectionBean;
import com.seltador.buyi.jimi.im.JWebSocketClientService;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.support.ShadowTencentLocationManager;
import com.seltador.buyi.jimi.ui.activity.CompanyDetailActivity;
import com.seltador.buyi.jimi.ui.activity.CouponDetailActivity;
import com.seltador.buyi.jimi.ui.activity.CouponUseDetailActivity;
import com.seltador.buyi.jimi.ui.activity.VerificationCouponUseResultActivity;
import com.seltador.buyi.jimi.ui.adapter.CouponAdapter;
import com.seltador.buyi.jimi.ui.fragment.CouponNormalListFragment;
import com.tencent.map.geolocation.TencentLocation;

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
 * A coupon's detail with its pay code (QR and barcode, refreshed), the distance to the
 * issuer and the company link; the till scans the code and the write-off reaches the app over the
 * websocket, which shows the result with the amounts; closing it closes the coupon list.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponPayJobsTest {

    /**
     * Each screen controller a test builds is added here so tearDown still reaches it when an
     * assertion fails partway through.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Null until a test prepares it; both tests assign it, and tearDown destroys whichever one is
     * set.
     */
    private ServiceController<JWebSocketClientService> socket;

    @After
    public void tearDown() {
        AppTestSupport.closeScreens(opened);
        // Null when a test fails before prepareSocketService ran.
        if (socket != null) {
            socket.destroy();
        }
    }

    @Test
    public void tillScansCouponCodeAndAppShowsWriteOffResult() {
        // Login comes before any screen is built, since the screens below fetch their data during
        // setup.
        AppTestSupport.loginAs("13800000002");
        // The device: location allowed, with a fix at the 万达店 of 老街火锅 (the coupon's maker).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Besides the permissions, the GPS provider is switched on in Robolectric's shadow
        // manager; the fix itself is delivered by hand further down through onLocationChanged.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // Start: the coupon list, 使用 on the member's 满100减20元 coupon (cp10).
        ActivityController<CouponDetailActivity> list = Robolectric.buildActivity(CouponDetailActivity.class).setup();
        opened.add(list);
        // The normal-coupon tab is a fragment of the list screen; its adapter's data is what
        // position searches.
        CouponNormalListFragment normal = WalletScreens.fragment(list.get(), CouponNormalListFragment.class);
        RecyclerView rows = normal.getView().findViewById(R.id.mNormalView);
        CouponAdapter adapter = (CouponAdapter) rows.getAdapter();
        // The list loads asynchronously, so wait until cp10 has a row; before that position
        // returns -1 and row lookup would fail.
        AppTestSupport.waitUntil(() -> position(adapter, "cp10") >= 0);
        tap(row(rows, position(adapter, "cp10")).findViewById(R.id.mUseTv));
        // Under Robolectric the tap only records the intent, so the test reads it here and builds
        // the detail screen from it.
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(CouponUseDetailActivity.class.getName(), open.getComponent().getClassName());

        // The write-off reaches the detail screen over this service, so it must exist before the
        // till scans below.
        socket = WalletScreens.prepareSocketService();
        ActivityController<CouponUseDetailActivity> detail = Robolectric.buildActivity(CouponUseDetailActivity.class, open).setup();
        opened.add(detail);
        CouponUseDetailActivity screen = detail.get();
        WalletScreens.started(socket);
        TextView title = screen.findViewById(R.id.mTitleTv);
        ImageView qr = screen.findViewById(R.id.mCodeIv);
        TextView distanceTv = screen.findViewById(R.id.mDistanceTv);
        // The detail loads at once, and again when the first location fix comes in.
        AppTestSupport.waitUntil(() -> "满100减20元".contentEquals(title.getText()) && WalletScreens.scanQr(qr) != null);
        // The fix goes straight into the screen's location callback with ERROR_OK; the shadow's
        // fix helper builds the location object.
        screen.onLocationChanged(ShadowTencentLocationManager.fix(46.5935, 125.1032), TencentLocation.ERROR_OK, "");
        // The wait ends once the distance text no longer ends in km, which for a fix about 520 m
        // away means the metre form is shown.
        AppTestSupport.waitUntil(() -> !distanceTv.getText().toString().endsWith("km"));
        String code = WalletScreens.scanQr(qr);
        // The QR image is decoded back to text; the code is also the assertion message so a
        // mismatch shows it.
        assertTrue(code, code.startsWith("68"));
        assertNotNull(((ImageView) screen.findViewById(R.id.mBarCodeIv)).getDrawable());
        assertEquals("老街火锅", ((TextView) screen.findViewById(R.id.mCompanyNameCouponTv)).getText().toString());
        // 46.5935,125.1032 to the company's 46.589,125.105: about 520 m.
        String distance = distanceTv.getText().toString();
        // The pattern accepts 500 to 549 m, a band around the roughly 520 m between the two
        // points, so rounding in the app's distance formula still passes.
        assertTrue(distance, distance.matches("距离5[0-4]\\dm"));

        // Pull to refresh: a new code replaces the old one, which the till no longer takes.
        screen.onRefresh(null);
        // Each poll decodes the QR again and compares it with the old code until they differ.
        AppTestSupport.waitUntil(() -> !code.equals(WalletScreens.scanQr(qr)));
        String fresh = WalletScreens.scanQr(qr);

        // The company link.
        tap(screen.findViewById(R.id.rightTv));
        Intent company = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        // The company link passes the coupon maker's id, c1, as the company_id extra.
        assertEquals("c1", company.getStringExtra("company_id"));

        // The till at 万达店 scans the fresh code for a 150 yuan order.
        JsonObject reply = com.google.gson.JsonParser.parseString(
                AppTestSupport.backend().tillScan(fresh, 150, "s1")).getAsJsonObject();
        // A 200 reply only means the backend took the scan; the app learns of it separately, and
        // the detail screen finishing is the sign the pushed write-off arrived.
        assertEquals(200, reply.get("code").getAsInt());
        AppTestSupport.waitUntil(screen::isFinishing);
        // The finished detail screen started the result screen, and its intent carries the amounts
        // asserted below.
        Intent resultIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(VerificationCouponUseResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals("PAID", WalletScreens.tillState(fresh));
        // The detail screen is torn down before the result screen is built from its intent.
        detail.pause().stop().destroy();

        ActivityController<VerificationCouponUseResultActivity> result =
                Robolectric.buildActivity(VerificationCouponUseResultActivity.class, resultIntent).setup();
        opened.add(result);
        VerificationCouponUseResultActivity shown = result.get();
        assertEquals("满100可用", WalletScreens.text(shown, R.id.titleTv));
        // Order 150, coupon 20 off, so the paid amount is 150 - 20 = 130.
        assertEquals("￥150", WalletScreens.text(shown, R.id.mOrderMoneyTv));
        assertEquals("20", WalletScreens.text(shown, R.id.mMoneyTv));
        assertEquals("￥130", WalletScreens.text(shown, R.id.mPayMoneyTv));

        // Closing the result closes the coupon list too; the used coupon is gone from the backend's list.
        tap(shown.findViewById(R.id.mGoBackTv));
        result.pause().stop().destroy();
        // Lets pending work run so the list screen's finish, set off by the result's back button,
        // has happened before it is checked.
        AppTestSupport.settle(50);
        assertTrue(list.get().isFinishing());
        list.pause().stop().destroy();
        // indexOf returning -1 means the quoted id cp10 appears nowhere in the member's
        // normal-coupon list JSON.
        assertEquals(-1, AppTestSupport.backendGet("api/queryMemberNormalCouponByPage?page=0&memberId=m2&companyId=")
                .toString().indexOf("\"cp10\""));
    }

    @Test
    public void expandCouponWriteOffShowsItsGrownAmount() {
        AppTestSupport.loginAs("13800000001");
        // 使用 on the member's 膨胀券 (cp4: 30 yuan, grown by 6).
        ActivityController<CouponDetailActivity> list = Robolectric.buildActivity(CouponDetailActivity.class).setup();
        opened.add(list);
        RecyclerView rows = WalletScreens.fragment(list.get(), CouponNormalListFragment.class).getView().findViewById(R.id.mNormalView);
        CouponAdapter adapter = (CouponAdapter) rows.getAdapter();
        AppTestSupport.waitUntil(() -> position(adapter, "cp4") >= 0);
        tap(row(rows, position(adapter, "cp4")).findViewById(R.id.mUseTv));
        // Prepared again for this test; tearDown destroys the field, so only this one is cleaned
        // up.
        socket = WalletScreens.prepareSocketService();
        ActivityController<CouponUseDetailActivity> detail = Robolectric.buildActivity(
                CouponUseDetailActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        opened.add(detail);
        WalletScreens.started(socket);
        ImageView qr = detail.get().findViewById(R.id.mCodeIv);
        AppTestSupport.waitUntil(() -> WalletScreens.scanQr(qr) != null);

        // The till at 万达店 scans it for a 250 yuan order: the result shows 36 off.
        AppTestSupport.backend().tillScan(WalletScreens.scanQr(qr), 250, "s1");
        // The screen finishing is the sign the write-off came through the socket.
        AppTestSupport.waitUntil(detail.get()::isFinishing);
        ActivityController<VerificationCouponUseResultActivity> result = Robolectric.buildActivity(
                VerificationCouponUseResultActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup();
        opened.add(result);
        // An expand coupon of 30 grown by 6 takes 30 + 6 = 36 off.
        assertEquals("36", WalletScreens.text(result.get(), R.id.couponMoneyTv));
        // 250 - 36 = 214.
        assertEquals("￥214", WalletScreens.text(result.get(), R.id.mPayMoneyTv));
        // The write-off used cp4 up in the shared backend; this runs only if every assertion above
        // passed.
        AppTestSupport.backend().reset();       // cp4 is back for the other tests
    }

    /**
     * Linear scan of the section rows' items by detail id; rows whose t is null are skipped, and
     * -1 means not found, which the waits above poll on.
     */
    static int position(CouponAdapter adapter, String detailId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            SectionBean row = adapter.getData().get(i);
            if (row.t != null && detailId.equals(row.t.getDetailId())) {
                return i;
            }
        }
        return -1;
    }
}
