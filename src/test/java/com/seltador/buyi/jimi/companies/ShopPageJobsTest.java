/*
 * Checks the shop page end to end: each test starts CompanyShopActivity, or VideoActivity holding
 * CompanyShopFragment, through CompanyScreens.launch, waits until the page has loaded, then
 * compares its views with fixed values or with what backendGet returns for the same path. setUp
 * puts every test in the same state (backend, location shadow, taps, a logged-in member, location
 * permission and service on), and tearDown destroys every screen launched this way. The static
 * controller keeps the most recently started shop activity so a test can drive its lifecycle
 * directly.
 */
package com.seltador.buyi.jimi.companies;

import static com.seltador.buyi.jimi.companies.CompanyScreens.*;
import static com.seltador.buyi.jimi.support.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.CompanyShopClubBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopDetailBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.core.bean.VideoBean;
import com.seltador.buyi.jimi.support.ServerGate;
import com.seltador.buyi.jimi.support.ShadowTencentLocationManager;
import com.seltador.buyi.jimi.ui.activity.CompanyShopActivity;
import com.seltador.buyi.jimi.ui.activity.VideoActivity;
import com.seltador.buyi.jimi.ui.fragment.CompanyShopFragment;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The shop page (CompanyShopActivity, and CompanyShopFragment inside VideoActivity) against the
 * backend stand-in: its sections, stars, retry, calls and navigation to the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPageJobsTest {

    @Before
    public void setUp() {
        backend();
        ShadowTencentLocationManager.reset();
        forgetTaps();
        loginAs("13800000001");
        // Grants both location permissions and turns the service on; a test that needs the service
        // off calls locationReady(false) again after this.
        locationReady(true);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Overwritten by each start call, so after a test opens two shops it refers to the second; the
     * first stays open until closeAll.
     */
    private static ActivityController<CompanyShopActivity> controller;

    private static CompanyShopActivity start(String companyId, String shopId) {
        // The page reads the company and shop from these extras; launch copies the intent and sets
        // the class again.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyShopActivity.class)
                .putExtra("company_id", companyId).putExtra("shop_id", shopId);
        controller = launch(CompanyShopActivity.class, intent);
        return controller.get();
    }

    /** Opens the shop page and waits for its six calls. */
    private static CompanyShopActivity open(String companyId, String shopId, int sections) {
        CompanyShopActivity a = start(companyId, shopId);
        // The expected count differs per shop: c1/s1 has four sections, c5/s6 three. Waiting on
        // the shop name as well makes sure the detail answer has arrived, not only the section
        // list.
        waitUntil(() -> sections(a.findViewById(R.id.recyclerView)).size() == sections
                && !text(a.getWindow().getDecorView(), R.id.shopNameTv).isEmpty());
        settle(200);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<CompanyShopDetailBean> sections(RecyclerView list) {
        // Unchecked because the adapter's element type is erased; any adapter that is not a
        // BaseQuickAdapter fails here with ClassCastException.
        return ((BaseQuickAdapter<CompanyShopDetailBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Returns the first section of that item type, or null; assertShopS1 dereferences the result
     * directly, so a missing type fails there with NullPointerException.
     */
    private static CompanyShopDetailBean section(RecyclerView list, int type) {
        for (CompanyShopDetailBean b : sections(list)) {
            if (b.getItemType() == type) return b;
        }
        return null;
    }

    private static int star(View root, int id) {
        ImageView star = root.findViewById(id);
        // A hidden star (GONE or INVISIBLE) counts as 0, which no resource id equals; a visible
        // one yields the drawable resource it was created from, read through Robolectric's shadow.
        return star.getVisibility() != View.VISIBLE ? 0 : shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /** What the page shows once loaded (the activity's and the fragment's layout are the same). */
    private static void assertShopS1(View root) {
        // The bottom bar and the two marquee notices can appear after open's wait has finished, so
        // they are waited for here before anything is asserted.
        waitUntil(() -> root.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE
                && ((MarqueeView) root.findViewById(R.id.marqueeView)).getChildCount() == 2);
        assertEquals("老街火锅(万达店)", text(root, R.id.shopNameTv));
        assertEquals("大庆老街火锅餐饮有限公司", text(root, R.id.mCompanyNameTv));
        assertEquals("大庆市萨尔图区万达广场3楼", text(root, R.id.shopAddressTv));
        assertEquals("10:00-22:00", text(root, R.id.timeTv));
        assertEquals("万达店新开业，满100减20", text(root, R.id.sloganTv));
        assertEquals("美食 | 休闲娱乐", text(root, R.id.typeTv));
        assertEquals("860分", text(root, R.id.scoreTv));
        // 860: four full stars
        for (int id : new int[]{R.id.start2, R.id.start3, R.id.start4, R.id.start5}) {
            assertEquals(R.drawable.shop_white_start_icon, star(root, id));
        }
        // the banner pages are the shop's pictures
        assertEquals(2, ((Banner<?, ?>) root.findViewById(R.id.banner)).getRealCount());
        MarqueeView marquee = root.findViewById(R.id.marqueeView);
        assertEquals(Arrays.asList("节假日营业时间调整", "万达店新品上市"), texts(marquee));

        RecyclerView list = root.findViewById(R.id.recyclerView);
        List<Integer> types = new ArrayList<>();
        for (CompanyShopDetailBean b : sections(list)) types.add(b.getItemType());
        // Section types as the getters below read them: 1 products, 2 partner companies, 3
        // introduction, 4 points rules.
        assertEquals(Arrays.asList(1, 2, 3, 4), types);
        List<String> products = new ArrayList<>();
        for (ShopDetailProductBean.DataDTO p : section(list, 1).getProductJson()) products.add(p.getProductName());
        assertEquals(Arrays.asList("手打虾滑", "毛肚拼盘", "手切鲜羊肉", "招牌牛油锅底"), products);
        List<String> partners = new ArrayList<>();
        for (CompanyShopClubBean c : section(list, 2).getClubJson()) partners.add(c.getShorterName());
        assertEquals(Arrays.asList("乐购超市", "悦然美发"), partners);
        assertEquals("万达店位于万达广场三楼，设有包间12个。", section(list, 3).getIntroduce());
        // The expected rule text and maximum are read from the backend at assert time, so the test
        // follows its data instead of hard-coding it.
        assertEquals(backendGet("api/queryCompanyIntegralRuleDesc?companyId=c1").getAsJsonObject("data")
                .get("integralRuleDesc").getAsString(), section(list, 4).getIntegralDesc());
        // stripTrailingZeros alone turns 20.00 into 2E+1; toPlainString then gives "20", so the
        // label reads 最高可抵20元.
        String max = backendGet("api/calcMaxDeductible?companyId=c1").get("data").getAsBigDecimal()
                .stripTrailingZeros().toPlainString();
        assertEquals("最高可抵" + max + "元", text(root, R.id.moneyTagTv));
    }

    @Test
    public void shopPageFillsItsSectionsAndTabsScroll() {
        CompanyShopActivity a = open("c1", "s1", 4);
        View root = a.getWindow().getDecorView();
        assertShopS1(root);

        // the 合作企业 tab marks itself and scrolls the partners section into view
        a.findViewById(R.id.mmCommercialLayout).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mmCommercialIv).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.mIntroduceIv).getVisibility());
        // Two seconds lets the smooth scroll finish before the visible range is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() <= 1 && 1 <= lm.findLastVisibleItemPosition());
    }

    @Test
    public void creditBetween600And650ShowsTwoStarsAndCoverBanner() {
        // 博雅教育 (640): two full stars; no shop pictures, so the cover is the one banner page
        CompanyShopActivity a = open("c5", "s6", 3);
        View root = a.getWindow().getDecorView();
        assertEquals("640分", text(root, R.id.scoreTv));
        assertEquals(R.drawable.shop_white_start_icon, star(root, R.id.start2));
        assertEquals(R.drawable.shop_white_start_icon, star(root, R.id.start3));
        // 640 lights only start2 and start3; the upper two stars must be hidden.
        assertEquals(0, star(root, R.id.start4));
        assertEquals(0, star(root, R.id.start5));
        assertEquals(1, ((Banner<?, ?>) root.findViewById(R.id.banner)).getRealCount());
    }

    @Test
    public void unreachableServerShowsErrorPageAndRetryLoads() throws Exception {
        // With gate.open false the first load is expected to end on the error layout; setting it
        // true before tapping refresh lets the retry reach the backend.
        try (ServerGate gate = new ServerGate()) {
            CompanyShopActivity a = start("c1", "s1");
            waitUntil(() -> a.findViewById(R.id.mErrorLayout).getVisibility() == View.VISIBLE);

            gate.open = true;
            a.findViewById(R.id.mRefreshBt).performClick();
            // The retry must bring all four sections and the bottom bar; only then is the error
            // layout checked as GONE and the full page asserted.
            waitUntil(() -> sections(a.findViewById(R.id.recyclerView)).size() == 4
                    && a.findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE);
            settle(200);
            assertEquals(View.GONE, a.findViewById(R.id.mErrorLayout).getVisibility());
            assertShopS1(a.getWindow().getDecorView());
        }
    }

    @Test
    public void callingTheShopDialsOneNumberOrOffersSeveral() {
        // 万达店: a contact and two numbers -> a choice
        CompanyShopActivity a = open("c1", "s1", 4);
        a.findViewById(R.id.phone_layout).performClick();
        // The numbers come in a DialogX bottom sheet, which needs the main looper to run before
        // dialogList can find it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RecyclerView numbers = dialogList(a);
        assertNotNull(numbers);
        assertEquals(Arrays.asList("赵经理", "0459-6661111", "13604591111"),
                ((BaseQuickAdapter<?, ?>) numbers.getAdapter()).getData());
        // Id 0 makes rowView return the row itself; position 2 is the third entry, 13604591111,
        // after the contact name and the landline.
        rowView(numbers, 2, 0).performClick();
        Intent dial = nextAppIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13604591111", dial.getDataString());

        // 萨尔图校区: one number -> dials it at once
        CompanyShopActivity b = open("c5", "s6", 3);
        b.findViewById(R.id.phone_layout).performClick();
        Intent direct = nextAppIntent();
        assertEquals(Intent.ACTION_DIAL, direct.getAction());
        assertEquals("tel:13604595555", direct.getDataString());
    }

    @Test
    public void navigateToShopAsksForLocationServiceThenRoutesFromTheFix() {
        // Overrides setUp: permissions stay granted, but the service is off. The map app is
        // installed before opening so the page finds exactly one.
        locationReady(false);
        installMapApp("com.tencent.map");
        CompanyShopActivity a = open("c1", "s1", 4);

        // location service off: the dialog leads to the location settings
        a.findViewById(R.id.mAddressLayout).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("开启位置服务", text(inWindow(a, R.id.infoTv).getRootView(), R.id.infoTv));
        inWindow(a, R.id.mSettingTv).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // receiveResult below sends the result back under this request code, which is how the page
        // knows the user returned from settings.
        assertEquals(1234, settings.requestCode);

        // the user turns it on and comes back: location starts, a fix arrives, 腾讯地图 opens
        locationService(true);
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(listening(a));
        // The fix reaches only listeners registered at this moment, hence listening(a) is asserted
        // first; 2100 ms lets the page act on the fix before the map intent is read.
        fix(46.6003, 125.0816);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent tx = nextAppIntent();
        assertEquals("com.tencent.map", tx.getPackage());
        Uri route = tx.getData();
        assertEquals("46.6003,125.0816", route.getQueryParameter("fromcoord"));
        // fromcoord is the delivered fix; tocoord is the shop's own position from its detail.
        assertEquals("46.5935,125.1032", route.getQueryParameter("tocoord"));
        assertEquals("大庆老街火锅餐饮有限公司", route.getQueryParameter("to"));

        // with two map apps the user picks one; location restarts for the tap
        installMapApp("com.autonavi.minimap");
        controller.pause().resume();       // the page stops location on every resume
        assertFalse(listening(a));
        a.findViewById(R.id.mAddressLayout).performClick();
        assertTrue(listening(a));
        // This second fix must reach the 高德 intent as slat 46.61 and slon 125.09, proving the
        // route starts from the new fix, not the first one.
        fix(46.61, 125.09);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        RecyclerView apps = dialogList(a);
        assertEquals(2, apps.getAdapter().getItemCount());
        rowView(apps, 0, 0).performClick();       // 高德地图
        Intent amap = nextAppIntent();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertEquals("46.61", amap.getData().getQueryParameter("slat"));
        assertEquals("125.09", amap.getData().getQueryParameter("slon"));

        // leaving the page ends its location updates
        assertTrue(listening(a));
        // Driven through the stored controller; listening must be false once destroy has run.
        controller.pause().stop().destroy();
        assertFalse(listening(a));
    }

    @Test
    public void shopPageInsideVideoFeedLoadsTheShownShop() {
        // The feed is opened on shop s1 near the shop's coordinates; the empty tag and filter
        // extras leave the feed unfiltered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("company_id", "c1").putExtra("shop_id", "s1").putExtra("video_shop_id", "s1")
                .putExtra("lat_key", "46.5935").putExtra("lon_key", "125.1032").putExtra("cityCodekey", "230600")
                .putExtra("tag_key", "").putExtra("filterTypekey", "").putExtra("orderTypekey", "");
        // Only the activity is kept; launch has already recorded its controller for closeAll.
        VideoActivity v = launch(VideoActivity.class, intent).get();
        // the feed shows shop videos; the user pages to the next one
        RecyclerView feed = (RecyclerView) inWindow(v, R.id.rv_tiktok);
        waitUntil(() -> feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 2
                && inWindow(v, R.id.shopIconLayout) != null);
        VideoBean next = (VideoBean) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(1);
        // If the next video belonged to s1 too, the page could show the right name without having
        // reloaded, so the test requires a different shop.
        assertNotEquals("s1", next.getShop_id());
        feed.smoothScrollToPosition(1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // its shop button turns to page 1, which shows that video's shop
        View shopButton = rowView(feed, 1, R.id.shopIconLayout);
        shopButton.performClick();
        // Each condition guards the next: the fragment may not be added yet, its view may not
        // exist, and its name and sections arrive from separate answers.
        waitUntil(() -> shopFragment(v) != null && shopFragment(v).getView() != null
                && text(shopFragment(v).getView(), R.id.shopNameTv).length() > 0
                && !sections(shopFragment(v).getView().findViewById(R.id.recyclerView)).isEmpty());
        // The expected name is the backend's own for the next video's shop id.
        String name = backendGet("api/queryShopDetailById?shopId=" + next.getShop_id()).getAsJsonObject("data")
                .getAsJsonObject("shopInfo").get("shopName").getAsString();
        assertEquals(name, text(shopFragment(v).getView(), R.id.shopNameTv));
    }

    /**
     * Returns the first CompanyShopFragment the activity's fragment manager holds, or null; it is
     * called repeatedly inside waits because the fragment may be added later.
     */
    private static CompanyShopFragment shopFragment(VideoActivity v) {
        for (androidx.fragment.app.Fragment f : v.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompanyShopFragment) return (CompanyShopFragment) f;
        }
        return null;
    }
}
