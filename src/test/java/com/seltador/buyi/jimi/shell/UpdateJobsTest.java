/*
 * Robolectric tests for the update dialog, raised at start when logged in and by a tap on the
 * About page. appVersion writes the version name into the PackageManager shadow, so each test
 * picks its own place relative to the offered and forced versions. The dialog lives in the window,
 * so find locates its title, and near finds the other views in the same dialog from there. One
 * test binds a Robolectric DownloadService so the upgrade download runs and its progress shows.
 */
package com.seltador.buyi.jimi.shell;

import static com.seltador.buyi.jimi.support.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.king.app.updater.service.DownloadService;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.AboutMineActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update check at start (logged in) and on the About page. The backend offers 1.0.0
 * ("首个正式版本") and an older forced 0.9.0; the app's own version is set per test.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest extends ShellTestBase {

    @Test
    public void upToDateAtStartSaysSo() {
        // The version is not changed here, and the start check ends in the toast instead of a
        // dialog.
        AppTestSupport.loginAs("13800000001");
        start(MainActivity.class);
        waitUntil(() -> "已是最新版本".equals(lastToast()));
    }

    @Test
    public void newerVersionAtStartIsOfferedAndDownloadsWithProgress() {
        // 0.9.5 is older than 1.0.0 but newer than the forced 0.9.0, so the update is offered with
        // a cancel button.
        appVersion("0.9.5");
        AppTestSupport.loginAs("13800000001");
        // A service built by Robolectric is returned for bindService on DownloadService, so the
        // download runs in-process and reports progress to the dialog.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf((Application) RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(RuntimeEnvironment.getApplication(), DownloadService.class),
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                service.onBind(null));
        MainActivity main = start(MainActivity.class);
        // The check answers asynchronously. The dialog exists once its title can be found.
        waitUntil(() -> find(main, R.id.tv_title) != null);
        assertEquals("是否升级到1.0.0版本？", ((TextView) find(main, R.id.tv_title)).getText().toString());
        View title = find(main, R.id.tv_title);
        assertEquals("首个正式版本", ((TextView) near(title, R.id.tv_update_info)).getText().toString());
        assertEquals(View.VISIBLE, near(title, R.id.mCancelTv).getVisibility());

        // Upgrade: the package is fetched from the backend's file service, the bar shows it.
        near(title, R.id.mSettingTv).performClick();
        // During the download the progress bar shows and the button row is hidden.
        waitUntil(() -> near(title, R.id.npb).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, near(title, R.id.btnLayout).getVisibility());
        // The dialog closes by itself once the download has ended.
        waitUntil(() -> find(main, R.id.tv_title) == null);
    }

    @Test
    public void skippedForcedVersionMakesTheUpdateForced() {
        // 0.8.0 is older than the forced 0.9.0, so the dialog for 1.0.0 has no cancel button.
        appVersion("0.8.0");
        AppTestSupport.loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> find(main, R.id.tv_title) != null);
        assertEquals("是否升级到1.0.0版本？", ((TextView) find(main, R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, near(find(main, R.id.tv_title), R.id.mCancelTv).getVisibility());
    }

    @Test
    public void aboutPageChecksOnTapAndCancelCloses() {
        appVersion("0.9.5");
        // The About page checks without a login and shows the version set by appVersion.
        AboutMineActivity about = start(AboutMineActivity.class);
        assertEquals("版本号 0.9.5", ((TextView) about.findViewById(R.id.mVersionNameTv)).getText().toString());
        about.findViewById(R.id.mUpdateLayout).performClick();
        waitUntil(() -> find(about, R.id.tv_title) != null);
        assertEquals("是否升级到1.0.0版本？", ((TextView) find(about, R.id.tv_title)).getText().toString());
        near(find(about, R.id.tv_title), R.id.mCancelTv).performClick();
        // A second of looper time lets the dialog's dismissal run before the test checks that it
        // is gone.
        idleFor(1000);
        assertNull(find(about, R.id.tv_title));
    }

    /** The version name the app reports for itself (CommonUtils.getVersionCodeName). */
    private static void appVersion(String name) {
        // Writes versionName on the shadow's mutable PackageInfo for the app's own package, which
        // is where the app reads its version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = name;
    }
}
