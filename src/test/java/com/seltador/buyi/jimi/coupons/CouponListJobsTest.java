package com.seltador.buyi.jimi.coupons;

import static com.seltador.buyi.jimi.coupons.WalletScreens.row;
import static com.seltador.buyi.jimi.coupons.WalletScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.event.ReTransferCouponEventBean;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.CouponDetailActivity;
import com.seltador.buyi.jimi.ui.activity.TransferCouponAlreadyGetActivity;
import com.seltador.buyi.jimi.ui.activity.TransferCouponDetailActivity;
import com.seltador.buyi.jimi.ui.fragment.CouponGivenListFragment;
import com.seltador.buyi.jimi.ui.fragment.CouponNormalListFragment;
import com.seltador.buyi.jimi.ui.fragment.CouponOverListFragment;
import com.seltador.buyi.jimi.ui.fragment.CouponUseListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * My coupons in four tabs (marked read, filtered by company), giving a coupon away
 * (the transfer, WeChat's mini-program share and WeChat's answer reaching the lists), the given
 * coupon's detail with cancel and re-share, and a coupon a friend has received.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListJobsTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        AppTestSupport.closeScreens(opened);
    }

    @Test
    public void fourTabsListCouponsMarkedReadAndCompanyFilterReloadsThem() {
        String member = AppTestSupport.loginAs("13800000001");
        CouponDetailActivity screen = open(CouponDetailActivity.class, null);

        // Each tab holds what the backend lists for the member in that state; the unused ones are
        // now read.
        AppTestSupport.waitUntil(() -> tabsMatch(screen, member, ""));
        assertEquals(0, AppTestSupport.backendGet("api/queryMemberNoReadCoupon").getAsJsonArray("data").size());
        assertTrue(ids(tab(screen, CouponUseListFragment.class)).contains("cp6"));

        // Filter: open the panel, search 悦然, pick the company; all four tabs reload for it.
        tap(screen.findViewById(R.id.filterLayout));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.filterLayout_).getVisibility());
        ((EditText) screen.findViewById(R.id.mSearchEt)).setText("悦然");
        tap(screen.findViewById(R.id.mSearchTv));
        RecyclerView companies = screen.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> companies.getAdapter().getItemCount() > 0);
        assertEquals("悦然美发", ((TextView) row(companies, 0).findViewById(R.id.mCompanyTv)).getText().toString());
        tap(row(companies, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.filterLayout_).getVisibility());
        AppTestSupport.waitUntil(() -> tabsMatch(screen, member, "c2"));
        assertFalse(ids(tab(screen, CouponNormalListFragment.class)).contains("cp1"));
        assertTrue(ids(tab(screen, CouponGivenListFragment.class)).contains("cp8"));
    }

    @Test
    public void givingCouponTransfersAndSharesAndWechatsAnswerReloadsGivenTab() {
        AppTestSupport.loginAs("13800000001");
        WalletScreens.installWechat();
        CouponDetailActivity screen = open(CouponDetailActivity.class, null);
        RecyclerView normal = list(tab(screen, CouponNormalListFragment.class));
        AppTestSupport.waitUntil(() -> position(normal, "cp2") >= 0);

        // Pick the 8.5折 coupon and give it.
        tap(row(normal, position(normal, "cp2")));
        tap(screen.findViewById(R.id.addTv));
        AppTestSupport.waitUntil(() -> transfer("cp2") != null);
        String transferId = transfer("cp2").get("transferId").getAsString();
        AppTestSupport.waitUntil(() -> ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem() == 3);
        String share = awaitShare();
        assertTrue(share, share.startsWith("pages/coupon/receive?requestId=" + transferId + "&couponDetailId=cp2&memberId=m1&type=1"));

        // WeChat answers the share; the lists reload and the given tab holds the coupon.
        WalletScreens.wechatAnswersShare(WalletScreens.errOk());
        assertNull(EventBus.getDefault().getStickyEvent(ReTransferCouponEventBean.class));
        RecyclerView given = list(tab(screen, CouponGivenListFragment.class));
        AppTestSupport.waitUntil(() -> ids(given).contains("cp2") && !ids(normal).contains("cp2"));

        // An EXPAND coupon is only shared (type 2), after its dialog; nothing is transferred.
        tap(row(normal, position(normal, "cp4")));
        tap(screen.findViewById(R.id.addTv));
        AppTestSupport.settle(50);
        tap(WalletScreens.shownView(screen, R.id.mOkTv));
        share = awaitShare();
        assertTrue(share, share.contains("&couponDetailId=cp4&memberId=m1&type=2"));
        assertNull(transfer("cp4"));
    }

    @Test
    public void givenCouponDetailCancelsTransferAndReSharesItsId() {
        AppTestSupport.loginAs("13800000001");
        WalletScreens.installWechat();
        CouponDetailActivity screen = open(CouponDetailActivity.class, null);
        RecyclerView given = list(tab(screen, CouponGivenListFragment.class));
        AppTestSupport.waitUntil(() -> position(given, "cp7") >= 0 && position(given, "cp8") >= 0);
        // A plain 满减 coupon's row is titled with its minimum spend.
        assertEquals("满80可用", ((TextView) row(given, position(given, "cp7")).findViewById(R.id.titleTv)).getText().toString());

        // A coupon still waiting for the friend: its detail, shared again with its transfer id.
        tap(row(given, position(given, "cp7")).findViewById(R.id.mUseTv));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransferCouponDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tr1", intent.getStringExtra("transferRecordId"));
        TransferCouponDetailActivity detail = open(TransferCouponDetailActivity.class, intent);
        TextView status = detail.findViewById(R.id.statusTv);
        AppTestSupport.waitUntil(() -> "赠送中".contentEquals(status.getText()));
        assertEquals("满80可用", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
        tap(detail.findViewById(R.id.mShareTv));
        String share = awaitShare();
        assertTrue(share, share.startsWith("pages/coupon/receive?requestId=tr1&couponDetailId=cp7&memberId=m1&type=1"));

        // Cancel: the backend drops the transfer, the coupon is usable again, the given tab reloads.
        tap(detail.findViewById(R.id.mReGivenTv));
        AppTestSupport.waitUntil(detail::isFinishing);
        opened.get(opened.size() - 1).pause().stop().destroy();
        assertNull(transfer("cp7"));
        AppTestSupport.waitUntil(() -> position(given, "cp7") < 0 && position(given, "cp8") >= 0);

        // A coupon the friend has already received.
        tap(row(given, position(given, "cp8")).findViewById(R.id.mUseTv));
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransferCouponAlreadyGetActivity.class.getName(), intent.getComponent().getClassName());
        TransferCouponAlreadyGetActivity received = open(TransferCouponAlreadyGetActivity.class, intent);
        TextView receivedStatus = received.findViewById(R.id.statusTv);
        AppTestSupport.waitUntil(() -> "已赠送".contentEquals(receivedStatus.getText()));
        assertNotNull(WalletScreens.withText(received.getWindow().getDecorView(), "王五"));
    }

    @Test
    public void givenTabLoadsMorePagesAndReloadsFromTheFirst() {
        // 王五 and 13700000004 pass one coupon back and forth in WeChat until the latter has
        // given it away 21 times: more than one page (20) of the given tab.
        String wang = AppTestSupport.loginAs("13900000003");
        String wangToken = com.seltador.buyi.jimi.app.BaseApplication.mSp.getString("TOKEN_KEY", "");
        String other = AppTestSupport.loginAs("13700000004");
        String otherToken = com.seltador.buyi.jimi.app.BaseApplication.mSp.getString("TOKEN_KEY", "");
        for (int i = 0; i < 21; i++) {
            give("cp8", wang, wangToken, "13700000004");
            give("cp8", other, otherToken, "13900000003");
        }
        CouponDetailActivity screen = open(CouponDetailActivity.class, null);
        RecyclerView given = list(tab(screen, CouponGivenListFragment.class));
        List<String> firstPage = backendIds("api/queryMemberTransferCouponByPage?page=0&size=20&companyId=");
        AppTestSupport.waitUntil(() -> ids(given).size() == 20);

        // Scrolling to the end loads the second page.
        row(given, 20);
        AppTestSupport.waitUntil(() -> ids(given).size() == 21);

        // WeChat's answer to a share reloads the tab: from the first page, not added to the rows.
        WalletScreens.wechatAnswersShare(WalletScreens.errOk());
        AppTestSupport.settle(200);
        AppTestSupport.waitUntil(() -> ids(given).equals(firstPage));
    }

    // ------------------------------------------------------------------ helpers

    /** One member gives the coupon in WeChat and the friend with this phone claims it there. */
    private static void give(String detailId, String from, String token, String toPhone) {
        String id = "tr-" + java.util.UUID.randomUUID();
        JsonObject reply = WalletScreens.backendPost("api/transferCoupon",
                "{\"couponId\":\"" + detailId + "\",\"id\":\"" + id + "\",\"memberId\":\"" + from + "\",\"memberName\":\"\"}", token);
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        assertTrue(AppTestSupport.backend().receiveTransfer(id, toPhone).contains("\"code\":200"));
    }

    private <A extends android.app.Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    static <F extends Fragment> F tab(CouponDetailActivity screen, Class<F> type) {
        return WalletScreens.fragment(screen, type);
    }

    static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.mNormalView);
    }

    /** The coupon detail ids a tab lists (headers left out). */
    static List<String> ids(Fragment tab) {
        return ids(list(tab));
    }

    static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            Object coupon = ((SectionEntity<?>) row).t;
            if (coupon != null) {
                out.add(detailId(coupon));
            }
        }
        return out;
    }

    static int position(RecyclerView list, String detailId) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            Object coupon = ((SectionEntity<?>) data.get(i)).t;
            if (coupon != null && detailId.equals(detailId(coupon))) {
                return i;
            }
        }
        return -1;
    }

    private static String detailId(Object coupon) {
        try {
            Method m = coupon.getClass().getMethod("getDetailId");
            return String.valueOf(m.invoke(coupon));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether every tab lists exactly what the backend lists for that state and company. */
    private static boolean tabsMatch(CouponDetailActivity screen, String member, String companyId) {
        String q = "?page=0&memberId=" + member + "&companyId=" + companyId;
        return ids(tab(screen, CouponNormalListFragment.class)).equals(backendIds("api/queryMemberNormalCouponByPage" + q))
                && ids(tab(screen, CouponUseListFragment.class)).equals(backendIds("api/queryMemberUsedCouponByPage" + q + "&size=10"))
                && ids(tab(screen, CouponOverListFragment.class)).equals(backendIds("api/queryMemberOverdueCouponByPage" + q + "&size=20"))
                && ids(tab(screen, CouponGivenListFragment.class)).equals(backendIds("api/queryMemberTransferCouponByPage" + q + "&size=20"));
    }

    private static List<String> backendIds(String pathAndQuery) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : AppTestSupport.backendGet(pathAndQuery).getAsJsonArray("data")) {
            out.add(e.getAsJsonObject().get("detailId").getAsString());
        }
        return out;
    }

    /** The member's transfer of this coupon as the backend lists it, or null. */
    private static JsonObject transfer(String detailId) {
        for (JsonElement e : AppTestSupport.backendGet("api/queryMemberTransferCouponByPage?page=0&size=100&companyId=")
                .getAsJsonArray("data")) {
            if (detailId.equals(e.getAsJsonObject().get("detailId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Waits for the poster to load or fail, then reads the share the app handed to WeChat. */
    private static String awaitShare() {
        String[] share = new String[1];
        AppTestSupport.waitUntil(() -> (share[0] = WalletScreens.nextWechatShare()) != null);
        return share[0];
    }
}
