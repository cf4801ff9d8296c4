/*
 * Exercises the list screens reached from a company or shop page by following the app's own
 * intents: a button on the page is clicked, startWith checks the intent's target class and
 * launches it, and the new screen's RecyclerView is polled through its BaseQuickAdapter data until
 * the backend rows arrive. Every test starts from a fresh backend, a reset location shadow, the
 * member 13800000001 logged in and location ready, and closeAll ends each one. companyPage,
 * sectionOf and sectionButton turn a company-page section type into its adapter position, counting
 * header rows, so that section's buttons can be clicked.
 */
package com.seltador.buyi.jimi.companies;

import static com.seltador.buyi.jimi.companies.CompanyScreens.*;
import static com.seltador.buyi.jimi.support.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.BillCompanyBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailShopBean;
import com.seltador.buyi.jimi.core.bean.CompanyProductBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopClubBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopDetailBean;
import com.seltador.buyi.jimi.support.ShadowTencentLocationManager;
import com.seltador.buyi.jimi.ui.activity.BillCompanyListActivity;
import com.seltador.buyi.jimi.ui.activity.CompanyDetailActivity;
import com.seltador.buyi.jimi.ui.activity.CompanyProductActivity;
import com.seltador.buyi.jimi.ui.activity.CompanyShopActivity;
import com.seltador.buyi.jimi.ui.activity.CompanyShopDetailActivity;
import com.seltador.buyi.jimi.ui.activity.IntegrationBillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The lists reached from the company and shop pages: a company's shops by distance, a shop's
 * partner merchants, company and shop products (paged), and the company picker of the points bill.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyListsJobsTest {

    @Before
    public void setUp() {
        // The backend and location shadow are reset and earlier taps forgotten before logging in,
        // so each test starts from the same member and location state.
        backend();
        ShadowTencentLocationManager.reset();
        forgetTaps();
        loginAs("13800000001");
        locationReady(true);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private static <T extends android.app.Activity> T startWith(Class<T> type, Intent intent) {
        // Launching from the intent the previous screen produced, after checking its target class,
        // runs the screen with exactly the extras the app put in; a null intent fails here instead
        // of later.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent).get();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        // getData is the adapter's list of row beans; the cast is unchecked, so the caller's
        // element type must match what that screen's adapter holds.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The company page loaded with the device at this place. */
    private static CompanyDetailActivity companyPage(String companyId, String shopId, double lat, double lon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
                .putExtra("company_id", companyId).putExtra("shop_id", shopId);
        CompanyDetailActivity a = launch(CompanyDetailActivity.class, intent).get();
        // The page loads only after a location fix, so the fix is given after launch.
        fix(lat, lon);
        // Waits until both the shops (type 5) and products (type 6) sections are present, the two
        // this class navigates from.
        waitUntil(() -> sectionOf(a, 5) >= 0 && sectionOf(a, 6) >= 0);
        settle(200);
        return a;
    }

    private static int sectionOf(CompanyDetailActivity a, int type) {
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        List<CompanyDetailBean> data = rows(list);
        for (int i = 0; i < data.size(); i++) {
            // Data index plus header count gives the adapter position: with one header row, the
            // bean at index 3 is at position 4; -1 means the type is absent.
            if (data.get(i).getItemType() == type) return i + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        }
        return -1;
    }

    private static View sectionButton(CompanyDetailActivity a, int type, int id) {
        // The view with this id inside the laid-out row of that section.
        return rowView(a.findViewById(R.id.mRecyclerView), sectionOf(a, type), id);
    }

    @Test
    public void companyShopsByDistanceOpenTheTappedShop() {
        // the device is at 让胡路店, so it comes first
        CompanyDetailActivity page = companyPage("c1", "s1", 46.6521, 124.8688);
        // The shops section's button opens the company's shop list.
        sectionButton(page, 5, R.id.mShopIv).performClick();
        Intent next = nextIntent(page);
        // The fix latitude travels on as the lat_key string extra.
        assertEquals("46.6521", next.getStringExtra("lat_key"));
        CompanyShopDetailActivity list = startWith(CompanyShopDetailActivity.class, next);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // Both of c1's shops must be loaded before the title and order are checked.
        waitUntil(() -> rows(rv).size() == 2);
        assertEquals("企业门店列表", text(list.getWindow().getDecorView(), R.id.mTitleTv));
        List<CompanyDetailShopBean.DataDTO> shops = rows(rv);
        assertEquals("s2", shops.get(0).getShopId());
        assertEquals("s1", shops.get(1).getShopId());
        // Rows are ordered by ascending distance from the device.
        assertTrue(shops.get(0).getDistance() < shops.get(1).getDistance());

        // a tap opens the tapped row's shop (not the page's own s1)
        rowView(rv, 0, 0).performClick();
        Intent shop = nextIntent(list);
        assertEquals(CompanyShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s2", shop.getStringExtra("shop_id"));
        // The company id travels on together with the chosen shop's id.
        assertEquals("c1", shop.getStringExtra("company_id"));

        // leaving the list ends its location updates
        assertTrue(listening(list));
        // The list listens for location while shown; after leave the listener must be gone.
        leave(list);
        assertFalse(listening(list));
    }

    @Test
    public void shopPartnersOpenTheTappedCompany() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyShopActivity.class)
                .putExtra("company_id", "c1").putExtra("shop_id", "s1");
        CompanyShopActivity shop = launch(CompanyShopActivity.class, intent).get();
        RecyclerView sections = shop.findViewById(R.id.recyclerView);
        waitUntil(() -> {
            // On the shop page the partners section is type 2; the wait ends once it arrives.
            for (Object o : rows(sections)) if (((CompanyShopDetailBean) o).getItemType() == 2) return true;
            return false;
        });
        settle(200);
        // Counts up to the first type-2 row, which must exist after the wait above.
        int partners = 0;
        while (((CompanyShopDetailBean) rows(sections).get(partners)).getItemType() != 2) partners++;
        rowView(sections, partners, R.id.mShopClubIv).performClick();
        CompanyShopDetailActivity list = startWith(CompanyShopDetailActivity.class, nextIntent(shop));
        // type 1 makes CompanyShopDetailActivity list partner merchants, as its title below shows;
        // opened from the company page above, the same screen listed shops.
        assertEquals(1, list.getIntent().getIntExtra("type", 0));
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(rv).size() == 2);
        assertEquals("联盟商户列表", text(list.getWindow().getDecorView(), R.id.mTitleTv));
        List<CompanyShopClubBean> clubs = rows(rv);
        // Partners come back as c3 then c2.
        assertEquals(Arrays.asList("c3", "c2"), Arrays.asList(clubs.get(0).getCompanyId(), clubs.get(1).getCompanyId()));
        // more than one partner: the rows show their divider
        assertEquals(View.VISIBLE, rowView(rv, 0, R.id.lines).getVisibility());

        rowView(rv, 1, 0).performClick();          // 悦然美发
        Intent company = nextIntent(list);
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        // The partner's company page opens with the shop id of the shop it was reached from.
        assertEquals("c2", company.getStringExtra("company_id"));
        assertEquals("s1", company.getStringExtra("shop_id"));
    }

    @Test
    public void shopWithoutPartnersSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyShopDetailActivity.class)
                .putExtra("company_id", "c4").putExtra("shop_id", "s5").putExtra("type", 1);
        CompanyShopDetailActivity list = launch(CompanyShopDetailActivity.class, intent).get();
        // With no partners the empty view is shown instead of rows; the wait ends when it becomes
        // visible.
        waitUntil(() -> list.findViewById(R.id.emptyTv).getVisibility() == View.VISIBLE);
        assertEquals("暂无联盟商户", text(list.getWindow().getDecorView(), R.id.emptyTv));
    }

    @Test
    public void companyAndShopProductsArePaged() {
        // from the company page's products section
        CompanyDetailActivity page = companyPage("c1", "s1", 46.5935, 125.1032);
        // The products button in section 6 of the company page opens the company product list.
        sectionButton(page, 6, R.id.mProductIv).performClick();
        CompanyProductActivity company = startWith(CompanyProductActivity.class, nextIntent(page));
        RecyclerView rv = company.findViewById(R.id.mRecyclerView);
        // c1's company product list holds five products.
        waitUntil(() -> rows(rv).size() == 5);
        assertEquals("企业产品列表", text(company.getWindow().getDecorView(), R.id.mTitleTv));

        // 冰城酒店 has twelve: ten on the first page, two more when the list reaches its end
        Intent hotel = new Intent(RuntimeEnvironment.getApplication(), CompanyProductActivity.class).putExtra("company_id", "c4");
        CompanyProductActivity more = launch(CompanyProductActivity.class, hotel).get();
        RecyclerView rv2 = more.findViewById(R.id.mRecyclerView);
        // The first page loads ten rows.
        waitUntil(() -> rows(rv2).size() >= 10);
        assertEquals("标准间", ((CompanyProductBean.DataDTO) rows(rv2).get(0)).getProductName());
        // Scrolling to the last row makes the adapter ask for the next page.
        rv2.scrollToPosition(rv2.getAdapter().getItemCount() - 1);
        waitUntil(() -> {
            // Each poll runs 50 ms of main-looper work so the next page's callback can add its
            // rows; the wait ends at all twelve.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return rows(rv2).size() == 12;
        });
        // The twelfth product, the last of the second page, shows the pages were appended in
        // order.
        assertEquals("冰雪大世界联票", ((CompanyProductBean.DataDTO) rows(rv2).get(11)).getProductName());

        // the shop page's products: the shop's own, as shop products
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyShopActivity.class)
                .putExtra("company_id", "c1").putExtra("shop_id", "s2");
        CompanyShopActivity shop = launch(CompanyShopActivity.class, intent).get();
        RecyclerView sections = shop.findViewById(R.id.recyclerView);
        // The shop page's first section (type 1) holds the products button.
        waitUntil(() -> !rows(sections).isEmpty() && ((CompanyShopDetailBean) rows(sections).get(0)).getItemType() == 1);
        settle(200);
        rowView(sections, 0, R.id.mProductIv).performClick();
        CompanyProductActivity shopProducts = startWith(CompanyProductActivity.class, nextIntent(shop));
        RecyclerView rv3 = shopProducts.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(rv3).size() == 3);
        assertEquals("门店产品列表", text(shopProducts.getWindow().getDecorView(), R.id.mTitleTv));
        List<String> names = new ArrayList<>();
        for (Object o : rows(rv3)) names.add(((CompanyProductBean.DataDTO) o).getProductName());
        // Names and order of the three products of shop s2.
        assertEquals(Arrays.asList("招牌牛油锅底", "毛肚拼盘", "自制酸梅汤"), names);
    }

    @Test
    public void pickedCompanyGoesBackToThePointsBill() {
        IntegrationBillActivity bill = launch(IntegrationBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegrationBillActivity.class)).get();
        settle(200);
        // The search bar opens the company picker.
        bill.findViewById(R.id.mSearchLayout).performClick();
        // The controller is kept so the picker's lifecycle can be finished by hand after it
        // closes.
        ActivityController<BillCompanyListActivity> picker = launch(BillCompanyListActivity.class, nextIntent(bill));
        BillCompanyListActivity p = picker.get();
        RecyclerView rv = p.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(rv).size() == 5);      // the companies in business

        ((EditText) p.findViewById(R.id.mSearchEt)).setText("悦然");
        // Typing a name narrows the list to matching companies; 悦然 leaves only c2.
        waitUntil(() -> rows(rv).size() == 1);
        assertEquals("c2", ((BillCompanyBean.DataDTO) rows(rv).get(0)).getId());
        // Runs a second of pending main-looper work before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rowView(rv, 0, 0).performClick();
        // Picking a row closes the picker.
        assertTrue(p.isFinishing());
        // Moves the finished picker through pause, stop and destroy; the bill's label is checked
        // only after that and a short settle.
        picker.pause().stop().destroy();
        settle(100);
        // The bill shows the picked company's name in its search label.
        assertEquals("悦然美发", text(bill.getWindow().getDecorView(), R.id.mSearchTv));
    }
}
