/*
 * Robolectric tests for how MainActivity behaves without a network, and for its exit on a double
 * back press. network() removes the active NetworkInfo from the ConnectivityManager shadow and
 * returns it, so a test can put it back later. changed() broadcasts CONNECTIVITY_ACTION so the app
 * looks at the network again. ServerGate counts requests per path and lets the list through only
 * once its open flag is set. NoExit turns System.exit into an ExitCalled exception, so the exit
 * can be caught and its status checked.
 */
package com.seltador.buyi.jimi.shell;

import static com.seltador.buyi.jimi.shell.HomeJobsTest.shopIds;
import static com.seltador.buyi.jimi.support.AppTestSupport.settle;
import static com.seltador.buyi.jimi.support.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.support.ServerGate;
import com.seltador.buyi.jimi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** The network-down banner, the full error page with its retry, and the double back press. */
@RunWith(RobolectricTestRunner.class)
public class NetAndExitJobsTest extends ShellTestBase {

    /**
     * The shop list path, used both to count requests at the gate and as the load the retry must
     * repeat.
     */
    private static final String LIST = "api/memberClient/queryCreditCompanyByPage";

    @Test
    public void unreachableServerShowsTheErrorPageOnceAndRetryReloads() throws Exception {
        // The gate is closed by try-with-resources even when an assertion fails.
        try (ServerGate gate = new ServerGate()) {
            // The network is removed without a broadcast, before the activity starts, so the first
            // check already sees none.
            NetworkInfo network = network(false);
            MainActivity main = start(MainActivity.class);
            View error = main.findViewById(R.id.mErrorLayout);
            assertEquals(View.VISIBLE, error.getVisibility());

            // The list request fails; the page is shown and nothing asks again by itself.
            waitUntil(() -> gate.count(LIST) == 1);
            // Half a second more with the count still at 1 shows that no automatic retry follows
            // the failure.
            settle(500);
            assertEquals(1, gate.count(LIST));
            assertEquals(View.VISIBLE, error.getVisibility());

            // Retrying while still offline only shows a toast and leaves the error page up.
            main.findViewById(R.id.mRefreshBt).performClick();
            assertEquals("网络连接异常,请检查网络", lastToast());

            // Network and server back: the retry loads the list and hides the page.
            shadowOf(connectivity()).setActiveNetworkInfo(network);
            gate.open = true;
            main.findViewById(R.id.mRefreshBt).performClick();
            RecyclerView shops = main.findViewById(R.id.mRecyclerView);
            // Five shops mean the list loaded in full after the retry.
            waitUntil(() -> shopIds(shops).size() == 5);
            assertEquals(View.GONE, error.getVisibility());
        }
    }

    @Test
    public void bannerFollowsTheNetworkAndOpensSettings() {
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> shopIds(main.findViewById(R.id.mRecyclerView)).size() == 5);
        View banner = main.findViewById(R.id.netTipLayout);
        assertEquals(View.GONE, banner.getVisibility());

        // Here the loss is announced by broadcast, because the activity is already running and
        // showing the list.
        NetworkInfo network = network(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        // The banner opens the system settings through the SETTINGS action, not through a
        // component.
        assertEquals("android.settings.SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        changed();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity main = start(MainActivity.class);
        // The app's clock reads like a device's (long past the epoch) rather than near zero.
        idleFor(2100);
        // The JVM's security manager is saved and put back in finally, so later tests run under
        // the usual one.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            back(main);
            assertEquals("再按一次退出程序", lastToast());

            // Too late for the second press: the hint again.
            idleFor(2100);
            // The toast shadow is cleared so the next assertion sees a new hint, not the one left
            // from the first press.
            ShadowToast.reset();
            back(main);
            assertEquals("再按一次退出程序", lastToast());

            // This third press falls within two seconds of the second, so it must call
            // System.exit. If it returns, fail raises an AssertionError, which passes by the
            // ExitCalled catch.
            back(main);
            fail("the app did not exit");
        } catch (ExitCalled expected) {
            // The app exits with status 0.
            assertEquals(0, expected.status);
        } finally {
            System.setSecurityManager(before);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static void back(MainActivity main) {
        // Only the key-down event is sent; each call counts as one back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Takes the network away (and tells the app when asked); returns it for putting back. */
    private static NetworkInfo network(boolean announce) {
        // The current NetworkInfo is kept before it is cleared, so the caller can restore exactly
        // it.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        if (announce) {
            changed();
        }
        return network;
    }

    private static void changed() {
        // 50 ms of settling lets the receivers handle the broadcast before the caller checks the
        // banner.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(50);
    }

    /** Stops System.exit so the test can see it was called. */
    private static final class NoExit extends SecurityManager {
        /**
         * Every other check passes, so the test runner keeps working while NoExit is installed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing here stops System.exit before the JVM ends, and the exception carries the
            // status.
            throw new ExitCalled(status);
        }
    }

    /**
     * It is unchecked, so it passes out of System.exit and the app's back handling up to the
     * test's catch.
     */
    private static final class ExitCalled extends SecurityException {
        private static final long serialVersionUID = 1L;
        final int status;

        ExitCalled(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }
}
