/*
 * Runs two member card flows under Robolectric against the test backend. The first gives the scan
 * kit a result to return, hands the camera screen's result back to the main screen by hand,
 * follows the started intents to the offer and success screens, and checks the backend now lists a
 * card at that company. The second compares the card list, its search result and the card detail's
 * two record tabs with what the backend returns for the same queries. Screens are built through
 * open, which records each controller for tearDown. next drains the application's queue of started
 * intents until one of the wanted class turns up.
 */
package com.seltador.buyi.jimi.coupons;

import static com.seltador.buyi.jimi.coupons.WalletScreens.row;
import static com.seltador.buyi.jimi.coupons.WalletScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.MemberCardBean;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.CreateVipCardActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.VipCardCreateSuccessActivity;
import com.seltador.buyi.jimi.ui.activity.VipCardDetailActivity;
import com.seltador.buyi.jimi.ui.activity.VipCardListActivity;
import com.seltador.buyi.jimi.ui.fragment.VipRecordListFragment;
import com.seltador.buyi.jimi.ui.fragment.VipRecordPayListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opening a member card after scanning a shop's code, and my member cards with
 * search, a card's detail and its points income and spending records.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardJobsTest {

    /**
     * Every controller open builds lands here so tearDown can pass it to closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // nextScanResult is static, so it is cleared after each test or a later scan would still
        // see this value.
        ScanUtil.nextScanResult = null;
        AppTestSupport.closeScreens(opened);
    }

    @Test
    public void scanningShopCodeOpensMemberCard() {
        AppTestSupport.loginAs("13900000003");
        // The camera permission is granted before the scan tap, so the scan screen is started
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView cates = main.findViewById(R.id.cateRecyclerView);
        // The category rows load asynchronously; row 0 is the one tapped below to start the scan.
        AppTestSupport.waitUntil(() -> cates.getAdapter().getItemCount() > 0);

        // The member taps 扫一扫 and the camera sees the code of 冰城假日酒店's shop s5.
        ScanUtil.nextScanResult = "s5";
        // The scan result was set just above, before the tap, so the camera screen built next
        // returns it.
        tap(row(cates, 0));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanKitActivity.class.getName(), scan.intent.getComponent().getClassName());
        ActivityController<ScanKitActivity> camera = Robolectric.buildActivity(ScanKitActivity.class, scan.intent).setup();
        // Robolectric does not pass results between activities, so the camera's result code and
        // intent are handed to the main screen here; the main screen then starts the offer screen.
        shadowOf(main).receiveResult(scan.intent, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        camera.destroy();

        // The company's offer, then 开通.
        Intent[] create = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found; each poll drains started
        // intents until the offer screen's appears.
        AppTestSupport.waitUntil(() -> (create[0] = next(CreateVipCardActivity.class)) != null);
        assertEquals("c4", create[0].getStringExtra("company_id"));
        assertEquals("s5", create[0].getStringExtra("shop_id"));
        CreateVipCardActivity offer = open(CreateVipCardActivity.class, create[0]);
        // The company name is read from the intent, so the text checks follow whatever name the
        // backend gave.
        String company = create[0].getStringExtra("company_name");
        assertEquals("您将开通" + company + "会员", WalletScreens.text(offer, R.id.mNameTv));
        tap(offer.findViewById(R.id.mCreateBt));
        // The offer screen finishes once the card is created, and only then is the success intent
        // looked for.
        AppTestSupport.waitUntil(offer::isFinishing);
        Intent success = next(VipCardCreateSuccessActivity.class);
        assertNotNull(success);
        assertEquals(company, success.getStringExtra("company_name"));
        open(VipCardCreateSuccessActivity.class, success);

        // The backend now holds the member's card at that company.
        boolean found = false;
        // The page size of 50 is larger than the size 10 used elsewhere in this class.
        for (JsonElement card : AppTestSupport.backendGet("api/memberClient/queryMemberCompanyByPage?page=0&size=50&keywords=")
                .getAsJsonArray("data")) {
            // The |= keeps found true once any card in the page is at c4.
            found |= "c4".equals(card.getAsJsonObject().get("companyId").getAsString());
        }
        assertTrue(found);
    }

    @Test
    public void cardListSearchesAndCardDetailShowsIncomeAndSpendingRecords() {
        AppTestSupport.loginAs("13800000001");
        VipCardListActivity cards = open(VipCardListActivity.class, null);
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        JsonObject all = AppTestSupport.backendGet("api/memberClient/queryMemberCompanyByPage?page=0&size=10&keywords=");
        // The list is complete when its row count equals the backend's first page of 10 for an
        // empty keyword.
        AppTestSupport.waitUntil(() -> data(list).size() == all.getAsJsonArray("data").size());
        // The count label shows the backend's X-Total-Count header as is, not the page size.
        assertEquals(all.getAsJsonObject("header").get("X-Total-Count").getAsString(), WalletScreens.text(cards, R.id.mVipCardCountTv));
        assertEquals("张三", WalletScreens.text(cards, R.id.mUserNameTv));

        // Search narrows the list to 老街火锅's card.
        ((EditText) cards.findViewById(R.id.mSearchEt)).setText("老街");
        // Setting the text is enough to start the search; the wait holds until exactly one row, at
        // c1, is left.
        AppTestSupport.waitUntil(() -> data(list).size() == 1 && "c1".equals(((MemberCardBean.DataDTO) data(list).get(0)).getCompanyId()));

        // The card's detail: its points and its two record tabs, each as the backend lists them.
        tap(row(list, 0));
        Intent intent = next(VipCardDetailActivity.class);
        VipCardDetailActivity detail = open(VipCardDetailActivity.class, intent);
        JsonObject card = AppTestSupport.backendGet("api/memberClient/queryMemberCompanyByPage?page=0&size=10&keywords=老街")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // The backend's points are formatted with the app's own doubleFormat, so this check does
        // not depend on that format.
        assertEquals(com.seltador.buyi.jimi.utils.CommonUtils.doubleFormat(card.get("companyCanUseIntegral").getAsDouble()),
                WalletScreens.text(detail, R.id.mScoreTv));
        assertEquals("老街火锅", WalletScreens.text(detail, R.id.mTitleTv));
        RecyclerView income = WalletScreens.fragment(detail, VipRecordListFragment.class).getView().findViewById(R.id.mNormalView);
        RecyclerView spending = WalletScreens.fragment(detail, VipRecordPayListFragment.class).getView().findViewById(R.id.mNormalView);
        // Both record queries use the card's id as memberId and the first page of 20.
        String query = "?page=0&size=20&memberId=" + card.get("id").getAsString() + "&companyId=c1";
        int incomeCount = AppTestSupport.backendGet("api/memberClient/queryMemberCompanyRevenueRecordByPage" + query).getAsJsonArray("data").size();
        int spendCount = AppTestSupport.backendGet("api/memberClient/queryMemberCompanyExpenditureRecordByPage" + query).getAsJsonArray("data").size();
        AppTestSupport.waitUntil(() -> data(income).size() == incomeCount && data(spending).size() == spendCount);
        // Requiring at least 4 income and 2 spending records keeps two empty lists from passing
        // the count checks.
        assertTrue(incomeCount >= 4 && spendCount >= 2);
        assertEquals(View.VISIBLE, income.getVisibility());
    }

    /**
     * Builds and sets up the screen, with a null intent when none is needed, and records the
     * controller for tearDown.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The next screen of this kind the app started, or null. */
    private static Intent next(Class<?> type) {
        // Each call consumes the queue, so intents of other kinds before the match are lost; null
        // once the queue is empty.
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Both lists here use BaseQuickAdapter; any other adapter would fail this cast.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
