package com.seltador.buyi.jimi.shell;

import static com.seltador.buyi.jimi.support.AppTestSupport.settle;
import static com.seltador.buyi.jimi.support.AppTestSupport.waitForAnswers;
import static com.seltador.buyi.jimi.support.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.ui.activity.CompanyShopActivity;
import com.seltador.buyi.jimi.ui.activity.CompanyShopListActivity;
import com.seltador.buyi.jimi.ui.activity.ShopCateDetailListActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.VideoActivity;
import com.seltador.buyi.jimi.ui.activity.WebActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's categories, banner, ad cards and shop list, with its refresh, sort
 * and filter; the search and the category list it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends ShellTestBase {

    @Test
    public void homeShowsCategoriesBannerAndShopsWithAnAdCard() {
        MainActivity main = start(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.mRecyclerView);
        waitForAdCards(main, shops);

        // Five shops of the default city 大庆市 (the IP lookup cannot be reached here), the
        // HOME_LEFT_BOTTOM ad card after the third.
        assertEquals("大庆市", ((TextView) main.findViewById(R.id.cityTv)).getText().toString());
        assertEquals(ids("s1", "s2", "s3", "s4", "s6"), sorted(shopIds(shops)));
        assertTrue(data(shops).get(3).isAd());
        assertEquals("ad3", data(shops).get(3).getCompanyId());

        // The grid: the scan cell, then the backend's 10 tags; the strip adds "全部" in front.
        RecyclerView grid = main.findViewById(R.id.cateRecyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        assertEquals("扫一扫", ((TextView) item(grid, 0).findViewById(R.id.mTitleTv)).getText().toString());
        assertEquals("美食", ((TextView) item(grid, 1).findViewById(R.id.mTitleTv)).getText().toString());

        // A tab of the strip lists that category only: 丽人 (t3) is 悦然美发.
        View strip = main.findViewById(R.id.magic_indicator);
        View beauty = (View) LocationJobsTest.findText(strip, "丽人").getParent();
        while (!beauty.hasOnClickListeners()) {
            beauty = (View) beauty.getParent();
        }
        beauty.performClick();
        waitUntil(() -> shopIds(shops).equals(ids("s3")));
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void tappingCardsOpensShopVideoOrAdPage() {
        MainActivity main = start(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.mRecyclerView);
        waitForAdCards(main, shops);

        item(shops, indexOf(shops, "s2")).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("c1", shop.getStringExtra("company_id"));
        assertEquals("s2", shop.getStringExtra("shop_id"));

        item(shops, indexOf(shops, "s1")).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("s1", video.getStringExtra("video_shop_id"));
        assertEquals("230600", video.getStringExtra("cityCodekey"));
        assertEquals("comprehensive", video.getStringExtra("orderTypekey"));

        item(shops, 3).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(4, ad.getIntExtra("type", 0));
        assertEquals(com.seltador.buyi.jimi.di.module.HttpModule.getBaseUrl()
                + "api/queryContentByAdvertId?advertId=ad3", ad.getStringExtra("url"));
    }

    @Test
    public void sortFilterRefreshAndLoadMoreOfTheList() {
        com.seltador.buyi.jimi.support.AppTestSupport.loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.mRecyclerView);
        waitUntil(() -> data(shops).size() > 0);

        // Sort by credit score: 老街火锅 (860), 悦然美发 (780), 乐购超市 (700), 博雅教育 (640).
        main.findViewById(R.id.filterSortLayout).performClick();
        View sort = popup().getContentView();
        sort.findViewById(R.id.valueLayout).performClick();
        waitUntil(() -> shopIds(shops).indexOf("s6") == 4 && shopIds(shops).indexOf("s3") == 2);
        assertEquals(((TextView) sort.findViewById(R.id.valueCheckTv)).getText().toString(),
                ((TextView) main.findViewById(R.id.tv1)).getText().toString());

        // Member shops only: this member holds cards of c1, c2 and c3, not of c5 (博雅教育).
        main.findViewById(R.id.filterLayout).performClick();
        View filter = popup().getContentView();
        filter.findViewById(R.id.memberLayout).performClick();
        filter.findViewById(R.id.queryTv).performClick();
        waitUntil(() -> !shopIds(shops).contains("s6") && shopIds(shops).size() == 4);

        // Pull-to-refresh loads page 0 again in place of the rows shown (no doubles).
        waitForAnswers();
        CreditCompanyBean.DataDTO before = data(shops).get(0);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.mRefreshLayout)).autoRefresh();
        waitUntil(() -> data(shops).get(0) != before);
        assertEquals(4, shopIds(shops).size());

        // Scrolling to the end asks for more: the backend's X-Total-Page is 1, so the list ends.
        waitUntil(() -> "没有更多数据".equals(((TextView) item(shops, data(shops).size())).getText().toString()));
    }

    @Test
    public void searchFromHomeFindsShopsByName() {
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> data(main.findViewById(R.id.mRecyclerView)).size() > 0);
        main.findViewById(R.id.mSearchLayout).performClick();
        Intent open = shadowOf(main).peekNextStartedActivity();
        assertEquals("230600", open.getStringExtra("code_id_key"));
        CompanyShopListActivity search = follow(main, CompanyShopListActivity.class);

        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        waitUntil(() -> data(found).size() == 5);
        ((TextView) search.findViewById(R.id.mSearchEt)).setText("火锅");
        waitUntil(() -> data(found).size() == 2);
        assertEquals(ids("s1", "s2"), sorted(shopIds(found)));

        // Offline, a further search keeps the rows shown and does not leave the page loading.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((TextView) search.findViewById(R.id.mSearchEt)).setText("火锅店");
        settle(500);
        assertEquals(2, data(found).size());
        assertFalse(BaseDialog.getRunningDialogList().stream().anyMatch(d -> d instanceof WaitDialog && d.isShow()));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        item(found, 0).performClick();
        Intent shop = shadowOf(search).getNextStartedActivity();
        assertEquals(CompanyShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("c1", shop.getStringExtra("company_id"));
        assertEquals(data(found).get(0).getShopId(), shop.getStringExtra("shop_id"));
    }

    @Test
    public void categoryCellOpensItsShopList() {
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.cateRecyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() > 1);
        item(grid, 1).performClick();
        Intent open = shadowOf(main).peekNextStartedActivity();
        assertEquals("t1", open.getStringExtra("type"));
        assertEquals("food", open.getStringExtra("ICON_NAME"));
        ShopCateDetailListActivity category = follow(main, ShopCateDetailListActivity.class);

        // 美食 (t1): the two shops of 老街火锅; the one with a video opens the video feed.
        RecyclerView shops = category.findViewById(R.id.mRecyclerView);
        waitUntil(() -> data(shops).size() == 2);
        item(shops, indexOf(shops, "s1")).performClick();
        Intent video = shadowOf(category).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("t1", video.getStringExtra("tag_key"));
        assertEquals("s1", video.getStringExtra("video_shop_id"));

        // A search keeps its text on the next page: 24 more shops of 老街火锅 named 便民, 20 a page.
        addShops("s1", "老街火锅(便民%d店)", 24);
        ((TextView) category.findViewById(R.id.mSearchEt)).setText("便民");
        waitUntil(() -> data(shops).size() == 20);
        item(shops, 20);
        waitUntil(() -> data(shops).size() >= 24);
        settle(200);
        assertEquals(24, new java.util.HashSet<>(shopIds(shops)).size());
        assertEquals(24, data(shops).size());
        for (CreditCompanyBean.DataDTO row : data(shops)) {
            assertTrue(row.getShopName(), row.getShopName().contains("便民"));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Copies of a seed shop under new names, added to the backend stand-in's data until its next reset. */
    @SuppressWarnings("unchecked")
    static void addShops(String likeShopId, String nameFormat, int count) {
        try {
            java.lang.reflect.Field storeField = com.seltador.buyi.jimi.backend.BackendServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(com.seltador.buyi.jimi.support.AppTestSupport.backend());
            java.lang.reflect.Field shopsField = store.getClass().getDeclaredField("shops");
            shopsField.setAccessible(true);
            synchronized (store) {
                List<com.google.gson.JsonObject> shops = (List<com.google.gson.JsonObject>) shopsField.get(store);
                com.google.gson.JsonObject like = shops.stream().filter(o -> o.get("id").getAsString().equals(likeShopId)).findFirst().get();
                for (int i = 1; i <= count; i++) {
                    com.google.gson.JsonObject copy = like.deepCopy();
                    copy.addProperty("id", likeShopId + "-" + i);
                    copy.addProperty("shopName", String.format(nameFormat, i));
                    copy.remove("shopVideo");
                    shops.add(copy);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }


    @SuppressWarnings("unchecked")
    /**
     * Waits for the banner's two ads and the shop list with its ad card. The ad request and the
     * list request race, and the list takes ad cards only from ads that came first: when the list
     * won, a pull-to-refresh brings the cards in, once every answer of the first load is in (a
     * late one would end the pull).
     */
    private static void waitForAdCards(MainActivity main, RecyclerView shops) {
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        waitUntil(() -> banner.getRealCount() == 2 && data(shops).size() > 0);
        waitForAnswers();
        if (data(shops).stream().noneMatch(CreditCompanyBean.DataDTO::isAd)) {
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.mRefreshLayout)).autoRefresh();
        }
        waitUntil(() -> data(shops).stream().anyMatch(CreditCompanyBean.DataDTO::isAd));
    }

    static List<CreditCompanyBean.DataDTO> data(RecyclerView list) {
        return ((BaseQuickAdapter<CreditCompanyBean.DataDTO, ?>) list.getAdapter()).getData();
    }

    /** Shop ids in list order, ad cards left out. */
    static List<String> shopIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (CreditCompanyBean.DataDTO d : new ArrayList<>(data(list))) {
            if (!d.isAd()) {
                ids.add(d.getShopId());
            }
        }
        return ids;
    }

    static int indexOf(RecyclerView list, String shopId) {
        List<CreditCompanyBean.DataDTO> data = data(list);
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isAd() && shopId.equals(data.get(i).getShopId())) {
                return i;
            }
        }
        throw new AssertionError(shopId + " not listed");
    }

    static List<String> ids(String... ids) {
        List<String> list = new ArrayList<>();
        java.util.Collections.addAll(list, ids);
        return list;
    }

    /** The item view at this position, laid out on a tall screen so every row exists. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    static PopupWindow popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(window);
        return window;
    }
}
