/*
 * Drives the home screen into two flows and checks where each lands. A tapped shop opens its video
 * feed, and the feed's shop icon pages to that shop's page. A scan from the home grid opens either
 * the company detail or card creation. Each test starts MainActivity, waits for the backend data
 * to fill a list, clicks views and reads the next started intent from Robolectric shadows. The
 * helpers below read the feed's adapter data and wait for a fragment of a given type to have a
 * view, since fragments are attached after the activity starts.
 */
package com.seltador.buyi.jimi.shell;

import static com.seltador.buyi.jimi.shell.HomeJobsTest.data;
import static com.seltador.buyi.jimi.shell.HomeJobsTest.indexOf;
import static com.seltador.buyi.jimi.shell.HomeJobsTest.item;
import static com.seltador.buyi.jimi.support.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.VideoBean;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.CompanyDetailActivity;
import com.seltador.buyi.jimi.ui.activity.CreateVipCardActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.VideoActivity;
import com.seltador.buyi.jimi.ui.fragment.CompanyShopFragment;
import com.seltador.buyi.jimi.ui.fragment.TikTokFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The shop video feed with its shop page, and scanning a shop's code from home. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndScanJobsTest extends ShellTestBase {

    @Test
    public void videoFeedOpensOnTheTappedShopAndPagesToItsShopPageAndBack() {
        MainActivity main = start(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.mRecyclerView);
        // The shop list is filled from an io-thread request, so the test waits until the adapter
        // holds data before looking up the row for shop s3.
        waitUntil(() -> data(shops).size() > 0);
        item(shops, indexOf(shops, "s3")).performClick();
        // follow takes the activity that the tap on main started, so the tap must come first.
        VideoActivity video = follow(main, VideoActivity.class);

        // The feed holds the shops with a video (老街火锅 万达店, 悦然美发), on the tapped one.
        RecyclerView feed = fragment(video, TikTokFragment.class).getView().findViewById(R.id.rv_tiktok);
        waitUntil(() -> videos(feed).size() == 2);
        // The feed's order is not assumed; with two videos, the tapped one is index 0 when the
        // first video belongs to s3 and index 1 otherwise.
        int tapped = videos(feed).get(0).getShop_id().equals("s3") ? 0 : 1;
        assertEquals("悦然美发", ((TextView) item(feed, tapped).findViewById(R.id.shopNameTv)).getText().toString());

        // The shop icon pages to that shop's page; back returns to the feed.
        item(feed, tapped).findViewById(R.id.shopIconLayout).performClick();
        // Paging to the shop page is posted work, so the looper runs briefly before the pager's
        // current item is read.
        AppTestSupport.settle(100);
        ViewPager2 pager = video.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        CompanyShopFragment shop = fragment(video, CompanyShopFragment.class);
        // The shop page fills its name from its own request, hence the wait rather than an
        // immediate assertion.
        waitUntil(() -> "悦然美发(东风店)".equals(((TextView) shop.getView().findViewById(R.id.shopNameTv)).getText().toString()));
        // Back on the shop page returns the pager to page 0 instead of closing the activity.
        video.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void scanOfAMemberShopOpensTheCompanyElseCardCreation() {
        AppTestSupport.loginAs("13800000001");
        // The camera permission is granted up front so that tapping the scan cell starts the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.cateRecyclerView);
        // The scan cell is item 0 of this grid, and it only exists once the grid's adapter holds
        // more than one item.
        waitUntil(() -> grid.getAdapter().getItemCount() > 1);

        // A video visit first: it takes over BaseApplication.activity, the scan must still
        // answer to the home screen.
        start(VideoActivity.class, new Intent().putExtra("video_shop_id", "s1")).finish();

        // The camera reads 悦然美发(东风店) (s3), whose company c2 this member holds a card of.
        Intent opened = scan(main, grid, "s3");
        assertEquals(CompanyDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c2", opened.getStringExtra("company_id"));
        assertEquals("s3", opened.getStringExtra("shop_id"));

        // 博雅教育 (s6, company c5): no card yet, so card creation with the company's name.
        Intent create = scan(main, grid, "s6");
        assertEquals(CreateVipCardActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("c5", create.getStringExtra("company_id"));
        assertEquals("s6", create.getStringExtra("shop_id"));
        assertEquals("大庆博雅教育培训学校", create.getStringExtra("company_name"));
    }

    /**
     * Taps the scan cell with the code in front of the camera, hands the scanner's result back and
     * returns the screen the home screen then opens.
     */
    private Intent scan(MainActivity main, RecyclerView grid, String code) {
        com.seltador.buyi.jimi.utils.CommonUtils.debounc(null);
        // ScanUtil.nextScanResult is the code the started scanner hands back as its result.
        ScanUtil.nextScanResult = code;
        item(grid, 0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the scanner is started from the home screen", request);
        // The home screen must start the scanner for a result with request code 1; the intent
        // popped here is the one replayed into ScanKitActivity next.
        assertEquals(1, request.requestCode);
        Activity scanner = start(ScanKitActivity.class, request.intent);
        // The scanner's result code and intent are delivered back to main as if the scanner had
        // returned, which triggers the home screen's lookup of the scanned shop.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The lookup answers on an io thread, so this waits until main has started an activity
        // other than the scanner; getNextStartedActivity then pops that intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null
                && !ScanKitActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static List<VideoBean> videos(RecyclerView feed) {
        // The cast assumes the feed's adapter is a BaseQuickAdapter of VideoBean; getData is its
        // backing list.
        return ((BaseQuickAdapter<VideoBean, ?>) feed.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        // Fragments appear after the activity's own start, so this polls until find sees one; it
        // then looks again to return it.
        waitUntil(() -> find(activity, type) != null);
        return (F) find(activity, type);
    }

    private static Fragment find(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
        // Returns the first attached fragment of the type whose view exists, or null, so a
        // fragment without a view yet does not count.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
