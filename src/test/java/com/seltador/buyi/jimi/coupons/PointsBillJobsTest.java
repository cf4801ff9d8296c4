/*
 * Checks the points bill screen's three tabs against the backend for the same month, type and
 * company. matches sends the backend the query the tab should reflect and compares record
 * timestamps in order; the test waits on it after each change. The changes, in order, are this
 * month, the previous month set on the picker's wheels, a company picked from the company list,
 * and the company list left with back and no pick. collect finds the picker's wheels in view
 * order, and turn moves one and calls its change listener as a finger would.
 */
package com.seltador.buyi.jimi.coupons;

import static com.seltador.buyi.jimi.coupons.WalletScreens.row;
import static com.seltador.buyi.jimi.coupons.WalletScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.BillCompanyBean;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.BillCompanyListActivity;
import com.seltador.buyi.jimi.ui.activity.IntegrationBillActivity;
import com.seltador.buyi.jimi.ui.fragment.IntegrationBillAllListFragment;
import com.seltador.buyi.jimi.ui.fragment.IntegrationBillExpendListFragment;
import com.seltador.buyi.jimi.ui.fragment.IntegrationBillListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The points bill in three tabs (all, income, spending) for a month, another month
 * picked in the month picker, and one company picked in the company filter.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsBillJobsTest {

    /**
     * Every screen controller goes here so tearDown can pass it to closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        AppTestSupport.closeScreens(opened);
    }

    @Test
    public void billTabsFollowMonthPickerAndCompanyFilter() {
        AppTestSupport.loginAs("13800000001");
        ActivityController<IntegrationBillActivity> controller = Robolectric.buildActivity(IntegrationBillActivity.class).setup();
        opened.add(controller);
        IntegrationBillActivity bill = controller.get();
        // All three tabs are looked up once; their views are read again each time they reload.
        Fragment all = WalletScreens.fragment(bill, IntegrationBillAllListFragment.class);
        Fragment income = WalletScreens.fragment(bill, IntegrationBillListFragment.class);
        Fragment spending = WalletScreens.fragment(bill, IntegrationBillExpendListFragment.class);

        // This month: each tab lists what the backend lists for its type; the head shows the totals.
        Calendar month = Calendar.getInstance();
        // Type "" is the all tab, recharge the income tab and writeOff the spending tab; an empty
        // companyId means no company filter.
        AppTestSupport.waitUntil(() -> matches(all, "", month, "") && matches(income, "recharge", month, "")
                && matches(spending, "writeOff", month, ""));
        JsonObject head = query("", month, "").getAsJsonObject("header");
        // The write-off total is made positive with Math.abs, so a negative total still formats as
        // an unsigned figure.
        long in = head.get("totalRecharge").getAsLong(), out = Math.abs(head.get("totalWriteOff").getAsLong());
        // (The layout's 收入 / 支出 places are swapped by name in the code; the texts are right.)
        assertEquals(in > 0 ? String.format("收入 %,d", in) : "收入：0", text(all, R.id.mExpendTv));
        // A zero total shows with a colon and 0; otherwise %,d groups digits in the default
        // locale, e.g. 12345 as 12,345.
        assertEquals(out > 0 ? String.format("支出 %,d", out) : "支出：0", text(all, R.id.mIncomeTv));

        // The month picker: the month before this one.
        String thisMonth = text(all, R.id.mMonthTv);
        // Tapping the month area opens the picker dialog, which ShadowDialog returns as the latest
        // one.
        tap(all.getView().findViewById(R.id.layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar before = Calendar.getInstance();
        // Calendar.add rolls the year too, e.g. January steps back to December of the previous
        // year.
        before.add(Calendar.MONTH, -1);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // Wheel 0 is taken as the year and wheel 1 as the month, in view order; the month is
        // passed as Calendar.MONTH, which counts January as 0.
        turn(wheels.get(0), before.get(Calendar.YEAR));
        turn(wheels.get(1), before.get(Calendar.MONTH));
        tap(WalletScreens.withText(picker.getWindow().getDecorView(), "确认"));
        AppTestSupport.waitUntil(() -> matches(all, "", before, ""));
        // The month label must change too, not only the listed records.
        assertNotEquals(thisMonth, text(all, R.id.mMonthTv));

        // The company filter: pick 悦然美发; the tabs reload for it (in the picked month).
        tap(bill.findViewById(R.id.mSearchLayout));
        Intent pick = shadowOf(bill).getNextStartedActivity();
        assertEquals(BillCompanyListActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<BillCompanyListActivity> companies = Robolectric.buildActivity(BillCompanyListActivity.class, pick).setup();
        opened.add(companies);
        RecyclerView rows = companies.get().findViewById(R.id.mRecyclerView);
        // The company list loads asynchronously; wait until c2 has a row before tapping it.
        AppTestSupport.waitUntil(() -> position(rows, "c2") >= 0);
        tap(row(rows, position(rows, "c2")));
        companies.pause().stop().destroy();
        // Both the label and the all tab must update for c2, and the tab must still use the picked
        // month rather than this one.
        AppTestSupport.waitUntil(() -> "悦然美发".equals(((TextView) bill.findViewById(R.id.mSearchTv)).getText().toString())
                && matches(all, "", before, "c2"));

        // The picker opened again and left with back, no pick: the bill still filters on 悦然美发.
        tap(bill.findViewById(R.id.mSearchLayout));
        ActivityController<BillCompanyListActivity> again = Robolectric.buildActivity(BillCompanyListActivity.class,
                shadowOf(bill).getNextStartedActivity()).setup();
        opened.add(again);
        BaseQuickAdapter<?, ?> allRows = (BaseQuickAdapter<?, ?>) ((RecyclerView) all.getView().findViewById(R.id.recyclerView)).getAdapter();
        // The wait below compares the data list by identity, not content, so it ends once the
        // adapter gets a new list, i.e. the tab reloaded after the back press.
        List<?> shown = allRows.getData();
        // Leaving with back and no pick must not clear the company filter.
        again.get().onBackPressed();
        again.pause().stop().destroy();
        AppTestSupport.waitUntil(() -> allRows.getData() != shown);
        assertEquals("悦然美发", ((TextView) bill.findViewById(R.id.mSearchTv)).getText().toString());
        assertTrue(matches(all, "", before, "c2"));
        tap(bill.findViewById(R.id.mSearchLayout));
        // The next picker intent carries c2 as company_id, so the current pick is passed back into
        // the company list.
        assertEquals("c2", shadowOf(bill).getNextStartedActivity().getStringExtra("company_id"));
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Whether the tab lists, in order, the records the backend lists for it. */
    private static boolean matches(Fragment tab, String type, Calendar month, String companyId) {
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter()).getData();
        List<String> expected = new ArrayList<>();
        for (JsonElement e : query(type, month, companyId).getAsJsonArray("data")) {
            expected.add(e.getAsJsonObject().get("createdMillisecond").getAsString());
        }
        List<String> actual = new ArrayList<>();
        for (Object row : shown) {
            actual.add(String.valueOf(((com.seltador.buyi.jimi.core.bean.IntegralBillBean.DataDTO) row).getCreatedMillisecond()));
        }
        return actual.equals(expected);
    }

    /** The backend's bill for this month (first to last day), type and company. */
    private static JsonObject query(String type, Calendar month, String companyId) {
        // Cloned so the caller's Calendar keeps its value.
        Calendar start = (Calendar) month.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        // The end is the next month's start minus one second, e.g. the first of March 00:00:00 to
        // 31 March 23:59:59.
        end.add(Calendar.SECOND, -1);
        // Only the first page of 10 is asked for, and the tab's rows must equal exactly that page.
        return AppTestSupport.backendGet("api/queryMemberIntegralChangeRecordByPage?type=" + type + "&companyId=" + companyId
                + "&size=10&page=0&startTime=" + start.getTimeInMillis() + "&endTime=" + end.getTimeInMillis());
    }

    /**
     * Depth-first walk in child order, so wheels are listed as they appear in the dialog's layout.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Turns a wheel to this value as a finger does (the picker hears the change). */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // setValue alone does not call the change listener, so the listener registered on the
        // wheel is called here with the old and new values.
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * Finds a company row by id in the company list's data, or -1 while it is not loaded.
     */
    private static int position(RecyclerView rows, String companyId) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (companyId.equals(((BillCompanyBean.DataDTO) data.get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }
}
