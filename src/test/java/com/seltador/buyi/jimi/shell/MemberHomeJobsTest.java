/*
 * Checks the Mine tab after login: the savings rank and the coupon area, which shows either a list
 * of unread coupons or, when there are none, a single tip. Each test logs in as a seeded member,
 * starts MainActivity and waits for the views by id through find, because the coupon views appear
 * only after data arrives. A click on either form opens CouponDetailActivity.
 */
package com.seltador.buyi.jimi.shell;

import static com.seltador.buyi.jimi.support.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.CouponDetailActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member's savings rank from home shown on Mine; unread coupons, else the expand-reward tip. */
@RunWith(RobolectricTestRunner.class)
public class MemberHomeJobsTest extends ShellTestBase {

    @Test
    public void rankReachesMineAndUnreadCouponsAreShown() {
        // 张三 has saved 56.5, 李四 120 in 大庆市: rank 2. Coupon cp1 (满100减20元) is unread.
        AppTestSupport.loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        // The rank view is taken from the Mine fragment's own view, found by type through mine.
        TextView rank = mine(main).getView().findViewById(R.id.mRankTv);
        // Rank 2 follows from the comment's figures: 李四's 120 is ahead of 张三's 56.5 in 大庆市.
        waitUntil(() -> "大庆市省钱排名No.2".equals(rank.getText().toString()));

        // The null check comes first because the coupon list is absent until the data arrives; it
        // must then hold the single coupon cp1.
        waitUntil(() -> find(main, R.id.couponRecyclerView) != null
                && ((RecyclerView) find(main, R.id.couponRecyclerView)).getAdapter().getItemCount() == 1);
        near(find(main, R.id.couponRecyclerView), R.id.couponTv).performClick();
        assertEquals(CouponDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutUnreadCouponsTheExpandRewardTipShows() {
        // 王五 has no unread coupon, but one whose expand reward he has not seen.
        AppTestSupport.loginAs("13900000003");
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> find(main, R.id.couponTv) != null);
        // No coupon list means this member is on the tip branch.
        assertNull("no coupon list: the expand tip", find(main, R.id.couponRecyclerView));
        find(main, R.id.couponTv).performClick();
        assertEquals(CouponDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Finds the tab by scanning the activity's fragments for the type, and fails the test rather
     * than returning null.
     */
    static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }
}
