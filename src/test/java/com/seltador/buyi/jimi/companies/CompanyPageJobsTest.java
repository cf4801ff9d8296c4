/*
 * Runs CompanyDetailActivity against the backend and checks it against what the backend itself
 * returns for the same queries through backendGet. open makes location ready, launches the page
 * with a company and shop id, feeds one location fix and waits until the adapter holds six
 * sections; section, sections and sectionRow then find a section by item type and its laid-out
 * row, counting the header rows the adapter puts above the data. Each test logs in as it needs,
 * starting from a fresh backend and location shadow, and closeAll ends each one. ServerGate counts
 * the page's requests in the test that checks how often the page loads.
 */
package com.seltador.buyi.jimi.companies;

import static com.seltador.buyi.jimi.companies.CompanyScreens.*;
import static com.seltador.buyi.jimi.support.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.ClubBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailProductBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopBean;
import com.seltador.buyi.jimi.support.ServerGate;
import com.seltador.buyi.jimi.support.ShadowTencentLocationManager;
import com.seltador.buyi.jimi.ui.activity.CompanyDetailActivity;
import com.seltador.buyi.jimi.ui.activity.ImageBrowseActivity;
import com.seltador.buyi.jimi.ui.activity.VipCardListActivity;
import com.seltador.buyi.jimi.ui.activity.WebActivity;
import com.seltador.buyi.jimi.ui.adapter.CompanyDetailAdapter;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The company page (CompanyDetailActivity) against the backend stand-in: its calls fill the page,
 * the daily sign-in, announcements and gallery, navigation, calls, member cards and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageJobsTest {

    /** Where the device is: next to shop s1 (老街火锅 万达店). */
    private static final double LAT = 46.5935, LON = 125.1032;

    @Before
    public void setUp() {
        // Unlike CompanyListsJobsTest, login and location are left to each test here.
        backend();
        ShadowTencentLocationManager.reset();
        forgetTaps();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Opens the page with location usable; the first fix starts the load. */
    private CompanyDetailActivity open(String companyId, String shopId) {
        // Location is made ready before launch; the assertion below checks that the page then
        // listens for updates.
        locationReady(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
                .putExtra("company_id", companyId).putExtra("shop_id", shopId);
        CompanyDetailActivity a = launch(CompanyDetailActivity.class, intent).get();
        assertTrue("the page listens for location", listening(a));
        // The fix at LAT, LON starts the page's load, so the wait for six sections comes after it.
        fix(LAT, LON);
        waitUntil(() -> sections(a).size() == 6);
        settle(200);
        return a;
    }

    private static RecyclerView list(CompanyDetailActivity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    private static CompanyDetailAdapter adapter(CompanyDetailActivity a) {
        return (CompanyDetailAdapter) list(a).getAdapter();
    }

    private static List<CompanyDetailBean> sections(CompanyDetailActivity a) {
        return adapter(a).getData();
    }

    private static CompanyDetailBean section(CompanyDetailActivity a, int type) {
        for (CompanyDetailBean b : sections(a)) {
            // The first section of that type, or null if there is none.
            if (b.getItemType() == type) return b;
        }
        return null;
    }

    /** The row of the section of this type, laid out. */
    private static View sectionRow(CompanyDetailActivity a, int type) {
        // Adapter position is header count plus data index; with the one sign-in header, type 3 at
        // index 1 sits at position 2.
        return rowView(list(a), adapter(a).getHeaderLayoutCount() + sections(a).indexOf(section(a, type)), 0);
    }

    @Test
    public void companyPageFillsFromItsCalls() {
        loginAs("13800000001");
        CompanyDetailActivity a = open("c1", "s1");
        View root = a.getWindow().getDecorView();
        // Expected values come from the same backend query the page makes, so the checks hold
        // whatever the member's balance is.
        JsonObject info = backendGet("api/memberClient/queryCompanyInfoByCompanyId?companyId=c1").getAsJsonObject("data");
        JsonObject money = info.getAsJsonObject("integralAndCanDebitsMoney");

        // header: name, category, slogan, credit score, my points and their worth
        assertEquals("大庆老街火锅餐饮有限公司", text(root, R.id.mCompanyNameTv));
        assertEquals("火锅", text(root, R.id.mCompanyTypeTv));
        assertEquals("一锅老汤，二十年好味道", text(root, R.id.mCompanyContentTv));
        assertEquals("860", text(root, R.id.valueTv));
        // Points show as a whole number.
        assertEquals(String.valueOf(money.get("memberCanUseIntegral").getAsLong()), text(root, R.id.vipScoreTv));
        // Worth shows without trailing zeros or exponent: 12.50 reads 12.5 and 10.00 reads 10.
        assertEquals(money.get("memberPany").getAsBigDecimal().stripTrailingZeros().toPlainString(), text(root, R.id.scoreTv));

        // sections in tab order: introduction, style, partners, shops, products, rules
        List<Integer> types = new ArrayList<>();
        for (CompanyDetailBean b : sections(a)) types.add(b.getItemType());
        // Six sections, types 2 to 7 in tab order; the position arithmetic below relies on this
        // order.
        assertEquals(java.util.Arrays.asList(2, 3, 4, 5, 6, 7), types);
        assertTrue(section(a, 2).getIntroduce().startsWith("老街火锅创立于2004年"));
        assertEquals("c1-video.mp4", section(a, 3).getVideo_logo());
        List<String> partners = new ArrayList<>();
        for (ClubBean c : section(a, 4).getClubJson()) partners.add(c.getShorterName());
        assertEquals(java.util.Arrays.asList("乐购超市", "悦然美发"), partners);
        List<CompanyShopBean> shops = section(a, 5).getShopJson();
        assertEquals(2, shops.size());
        assertEquals("s1", shops.get(0).getShopId());      // nearest first, from the device's fix
        assertEquals("s2", shops.get(1).getShopId());
        List<String> products = new ArrayList<>();
        for (CompanyDetailProductBean p : section(a, 6).getProductJson()) products.add(p.getProductName());
        assertEquals(java.util.Arrays.asList("手打虾滑", "自制酸梅汤", "毛肚拼盘", "手切鲜羊肉"), products);
        // The rules section carries the backend's rule description text.
        assertEquals(backendGet("api/queryCompanyIntegralRuleDesc?companyId=c1").getAsJsonObject("data")
                .get("integralRuleDesc").getAsString(), section(a, 7).getIntegralDesc());

        // announcements of the company and of shop s1 in the marquee
        MarqueeView marquee = a.findViewById(R.id.marqueeView);
        // Both announcements show, prefixed with 公告:, the company's before shop s1's.
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertEquals(java.util.Arrays.asList("公告:节假日营业时间调整", "公告:万达店新品上市"), texts(marquee));

        // membership: the sign-in header is on top; the "最高可抵" bar shows the backend's amount
        assertEquals(1, adapter(a).getHeaderLayoutCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottomLayout).getVisibility());
        // Formatted as the worth above, then placed in the 最高可抵…元 label.
        String max = backendGet("api/calcMaxDeductible?companyId=c1").get("data").getAsBigDecimal()
                .stripTrailingZeros().toPlainString();
        assertEquals("最高可抵" + max + "元", text(root, R.id.moneyTagTv));

        // a tab scrolls the list to its section: 分店 is tab 3, below the sign-in header
        View tab = tabTitled(a, "分店");
        // The tab is found by its title among the indicator's clickable views.
        tab.performClick();
        // Two seconds of main-looper time let the scroll to the section finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LinearLayoutManager lm = (LinearLayoutManager) list(a).getLayoutManager();
        // Header row 1 plus the shops section's index 3 (type 5 is the fourth section) gives
        // adapter position 4.
        int shopRow = 1 + 3;
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // The list has left the top and the shops row is on screen.
        assertTrue(lm.findFirstVisibleItemPosition() <= shopRow && shopRow <= lm.findLastVisibleItemPosition());

        // scrolling the list by hand selects the section at the top: 合作企业 (tab 2), below the
        // sign-in header
        shadowOf(list(a)).getOnTouchListener().onTouch(list(a), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A down event first goes to the touch listener the page set on the list, as a finger
        // would; position 3 is header 1 plus index 2, the partners section (type 4).
        lm.scrollToPositionWithOffset(1 + 2, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A one-pixel scroll fires the list's scroll callback, which selects the tab of the first
        // visible section.
        list(a).scrollBy(0, 1);
        assertEquals(1 + 2, lm.findFirstVisibleItemPosition());
        // ViewPager item 2 is the partners tab.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private static View tabTitled(CompanyDetailActivity a, String title) {
        // The tabs live under magic_indicator.
        ViewGroup indicator = a.findViewById(R.id.magic_indicator);
        List<View> found = new ArrayList<>();
        findClickableWithText(indicator, title, found);
        // A missing tab fails with its title in the message; when several views match, the first
        // found depth-first is used.
        assertFalse("tab " + title, found.isEmpty());
        return found.get(0);
    }

    private static void findClickableWithText(View v, String text, List<View> out) {
        // A clickable view whose texts include the title is taken and its children are not
        // searched, so a clickable tab container wins over its inner label.
        if (v.hasOnClickListeners() && texts(v).contains(text)) {
            out.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            // Otherwise every child is searched in order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findClickableWithText(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    @Test
    public void withoutLocationTheFallbackPositionStillLoadsShopsAndAnnouncements() throws Exception {
        // no location permission: the page asks Tencent's IP lookup, which gives no usable answer
        // here, and goes on from its fixed fallback position
        loginAs("13800000001");
        CompanyDetailActivity a = launch(CompanyDetailActivity.class, new Intent()
                .putExtra("company_id", "c1").putExtra("shop_id", "s1")).get();
        assertFalse(listening(a));
        // Waits for both the six sections and the two announcements, since both loads run from the
        // fallback position.
        waitUntil(() -> sections(a).size() == 6
                && ((MarqueeView) a.findViewById(R.id.marqueeView)).getChildCount() == 2);
        List<CompanyShopBean> shops = section(a, 5).getShopJson();
        assertEquals("s1", shops.get(0).getShopId());
        // The shops section carries the position the page used, here the fallback coordinates as
        // strings.
        assertEquals("46.594388", section(a, 5).getShopLat());
        assertEquals("125.094029", section(a, 5).getShopLon());

        // with approximate location only and the service on, the page loads once, the same way,
        // and a fix does not load it again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only approximate location is granted, with the location service switched on.
        locationService(true);
        // The gate counts backend requests by path while the block runs and is closed by
        // try-with-resources even if an assertion fails.
        try (ServerGate gate = new ServerGate()) {
            gate.open = true;
            CompanyDetailActivity b = launch(CompanyDetailActivity.class, new Intent()
                    .putExtra("company_id", "c1").putExtra("shop_id", "s1")).get();
            waitUntil(() -> sections(b).size() == 6);
            // The fix arrives after the page has loaded; the settle gives a second load time to
            // happen if the page made one.
            fix(LAT, LON);
            settle(500);
            // The company info request was made once, so the fix did not reload the page.
            assertEquals(1, gate.count("api/memberClient/queryCompanyInfoByCompanyId"));
            assertEquals(6, sections(b).size());
        }
    }

    @Test
    public void dailySignInMovesTheStreakAndTodaysState() {
        // 李四 holds 老街火锅's card (opened at shop s2)
        loginAs("13800000002");
        CompanyDetailActivity a = open("c1", "s2");
        // The sign-in header arrives with the member's data and is adapter row 0.
        waitUntil(() -> adapter(a).getHeaderLayoutCount() == 1);
        View header = rowView(list(a), 0, 0);
        // Streak and today's state before the tap, to compare with the state after it.
        JsonObject before = backendGet("api/memberClient/queryMemberSignInfoOfCompanyId?companyId=c1&shopId=s2").getAsJsonObject("data");
        long streak = before.get("continueDays").getAsLong();
        assertFalse(before.get("isTodaySignState").getAsBoolean());
        assertEquals("立即签到", text(header, R.id.signTv));
        assertEquals("已签到 " + streak + " 天", text(header, R.id.mSignTagTv));
        long pointsBefore = points("c1");

        // The tap signs in; the wait ends when the tag shows one more day.
        header.findViewById(R.id.signTv).performClick();
        waitUntil(() -> text(header, R.id.mSignTagTv).equals("已签到 " + (streak + 1) + " 天"));
        assertEquals("今日已打卡", text(header, R.id.signTv));
        JsonObject after = backendGet("api/memberClient/queryMemberSignInfoOfCompanyId?companyId=c1&shopId=s2").getAsJsonObject("data");
        assertTrue(after.get("isTodaySignState").getAsBoolean());
        assertEquals(streak + 1, after.get("continueDays").getAsLong());
        // The week's rewards are indexed by the streak before signing, modulo 7: a streak of 9
        // reads entry 2, the third day.
        int reward = after.getAsJsonArray("weekSignInfo").get((int) (streak % 7)).getAsJsonObject().get("signGetIngetral").getAsInt();
        // Points grow by exactly that day's reward.
        assertEquals(pointsBefore + reward, points("c1"));

        // a second tap the same day: the server's answer as a toast, nothing changes
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        header.findViewById(R.id.signTv).performClick();
        waitUntil(() -> "今日已签到".equals(latestToast()));
        // The repeat leaves points as they were after the first sign-in.
        assertEquals(pointsBefore + reward, points("c1"));
    }

    private static long points(String companyId) {
        // The member's usable points for a company, read from the backend.
        return backendGet("api/memberClient/queryCompanyInfoByCompanyId?companyId=" + companyId).getAsJsonObject("data")
                .getAsJsonObject("integralAndCanDebitsMoney").get("memberCanUseIntegral").getAsLong();
    }

    @Test
    public void announcementOpensInWebPageAndGalleryInBrowser() {
        loginAs("13800000001");
        CompanyDetailActivity a = open("c1", "s1");

        MarqueeView marquee = a.findViewById(R.id.marqueeView);
        // The second marquee child is shop s1's announcement.
        marquee.getChildAt(1).performClick();
        Intent web = nextIntent(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // WebActivity gets type 5, the title without the 公告: prefix, and the HTML body.
        assertEquals(5, web.getIntExtra("type", 0));
        assertEquals("万达店新品上市", web.getStringExtra("title_key"));
        assertEquals("<p>万达店推出番茄锅底，会员尝鲜价38元。</p>", web.getStringExtra("content_key"));

        // the style section: the video first, then the three pictures
        RecyclerView gallery = sectionRow(a, 3).findViewById(R.id.recyclerView);
        // Four items: the video, then three pictures.
        assertEquals(4, gallery.getAdapter().getItemCount());
        // Tapping position 2 opens the image browser at pos 2, with the pictures as a JSON array
        // and the video URL and poster passed separately.
        rowView(gallery, 2, 0).performClick();
        Intent browse = nextAppIntent();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("[\"c1-demeanor-1.png\",\"c1-demeanor-2.png\",\"c1-demeanor-3.png\"]", browse.getStringExtra("image_json_key"));
        assertEquals("c1-video.mp4", browse.getStringExtra("video_url"));
        assertEquals("c1-video-poster.png", browse.getStringExtra("video_img_url"));
        assertEquals(2, browse.getIntExtra("pos", -1));
    }

    @Test
    public void navigateToCompanyOpensWebMapElseMapAppFromTheFix() {
        loginAs("13800000001");
        CompanyDetailActivity a = open("c1", "s1");

        // no map app: the web map searches the company in its city
        a.findViewById(R.id.mNavLayout).performClick();
        // Runs 2100 ms of main-looper time before the started intent is read.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent web = nextAppIntent();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        Uri uri = web.getData();
        assertEquals("uri.amap.com", uri.getHost());
        // The web map query carries the city code and the company name as keyword.
        assertEquals("230600", uri.getQueryParameter("city"));
        assertEquals("大庆老街火锅餐饮有限公司", uri.getQueryParameter("keyword"));

        // with 高德 installed it routes from the device's fix to the company
        installMapApp("com.autonavi.minimap");
        // A new fix before the tap; the route starts from it.
        fix(46.60, 125.10);
        a.findViewById(R.id.mNavLayout).performClick();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent amap = nextIntent(a);
        assertEquals("com.autonavi.minimap", amap.getPackage());
        Uri route = amap.getData();
        assertEquals("amapuri", route.getScheme());
        // The fix 46.60, 125.10 is written as 46.6 and 125.1, trailing zeros dropped.
        assertEquals("46.6", route.getQueryParameter("slat"));
        assertEquals("125.1", route.getQueryParameter("slon"));
        // The destination is the company's position, with its name as dname.
        assertEquals("46.589", route.getQueryParameter("dlat"));
        assertEquals("125.105", route.getQueryParameter("dlon"));
        assertEquals("大庆老街火锅餐饮有限公司", route.getQueryParameter("dname"));
    }

    @Test
    public void partnerRowsOfferTheirNumbersAndOpenTheirCompany() {
        loginAs("13800000001");
        CompanyDetailActivity a = open("c1", "s1");
        RecyclerView clubs = sectionRow(a, 4).findViewById(R.id.clubRecyclerView);
        rowView(clubs, 0, R.id.mPhoneTv).performClick();   // 乐购超市: contact and mobile
        // Time for the number dialog to appear.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The dialog offers the partner's contact and mobile as rows.
        RecyclerView numbers = dialogList(a);
        assertNotNull("a choice of numbers", numbers);
        assertEquals(java.util.Arrays.asList("钱主管", "13604593333"), ((BaseQuickAdapter<?, ?>) numbers.getAdapter()).getData());
        // Tapping the mobile row opens the dialer with a tel: URI, without placing the call.
        rowView(numbers, 1, 0).performClick();
        Intent dial = nextAppIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13604593333", dial.getDataString());

        // the row opens the partner's page; no shop of that company is known here
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rowView(clubs, 1, 0).performClick();     // 悦然美发
        Intent page = nextIntent(a);
        assertEquals(CompanyDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("c2", page.getStringExtra("company_id"));
        // With no known shop, shop_id is an empty string, not absent.
        assertEquals("", page.getStringExtra("shop_id"));
    }

    @Test
    public void barOpensMemberCardsAndShareWithoutWeChatSaysSo() {
        loginAs("13800000001");
        CompanyDetailActivity a = open("c1", "s1");
        // The bottom bar opens the member-card list.
        a.findViewById(R.id.bottomLayout).performClick();
        assertEquals(VipCardListActivity.class.getName(), nextIntent(a).getComponent().getClassName());

        // WeChat is never installed in this class, so sharing only shows the not-installed toast.
        a.findViewById(R.id.mWxShareLayout).performClick();
        settle(100);
        assertEquals("您还未安装微信客户端", latestToast());
    }
}
