/*
 * Robolectric tests for SplashActivity and for the splash ad that the home tab fetches in advance.
 * The consent dialog appears only while "initloginFlag" is false. Without a cached ad, the splash
 * moves to MainActivity after a delay. With one, it shows the image or video that the preferences
 * point to. The home tab fills SPLASH_AD_INDEX, SPLASH_AD_ID, SPLASH_AD_INDEX_TYPE and
 * SPLASH_AD_INDEX_URL, taking the backend's splash ads one after another. The splash reads those
 * same keys on its next start. cacheImageAd writes a red PNG and these keys directly, so a splash
 * test can start with an ad already in place.
 */
package com.seltador.buyi.jimi.shell;

import static com.seltador.buyi.jimi.support.AppTestSupport.waitForAnswers;
import static com.seltador.buyi.jimi.support.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.SplashActivity;
import com.seltador.buyi.jimi.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The launcher's consent dialog, and the splash ad with its prefetch in the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends ShellTestBase {

    @Test
    public void consentCancelEndsTheAppAndAsksAgainNextTime() {
        // The base class marks consent as given before each test. Clearing it here makes the
        // dialog appear.
        BaseApplication.mSp.edit().putBoolean("initloginFlag", false).apply();
        SplashActivity splash = start(SplashActivity.class);

        // The policy link inside the text opens the service agreement page (type 3).
        TextView content = find(splash, R.id.permissionContent);
        // Characters 10 to 11 fall inside the policy link. Its span is clicked directly, as a tap
        // on that text would do.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(10, 11, ClickableSpan.class);
        links[0].onClick(content);
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(3, policy.getIntExtra("type", 0));

        find(splash, R.id.btnCancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancel opens no screen, and the consent flag stays false.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(BaseApplication.mSp.getBoolean("initloginFlag", false));

        SplashActivity again = start(SplashActivity.class);
        // A second launch finds the consent button again, so the refusal was not stored.
        assertNotNull("the dialog comes back on the next launch", find(again, R.id.btnOk));
    }

    @Test
    public void withoutAnAdTheHomeOpensAfterTheDelay() {
        SplashActivity splash = start(SplashActivity.class);
        // Consent is already given, so no dialog appears.
        assertNull(find(splash, R.id.btnOk));
        // After 1000 ms nothing has started, but after 1600 ms the home screen has. The delay lies
        // between those two.
        idleFor(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(600);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void imageAdCountsDownThenMovesOn() throws IOException {
        cacheImageAd("ad5");
        SplashActivity splash = start(SplashActivity.class);
        ImageView ad = find(splash, R.id.mAdIv);
        TextView count = find(splash, R.id.adCountTv);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(View.VISIBLE, find(splash, R.id.skipLayout).getVisibility());
        // Pixel (1, 1) being red shows that the file from cacheImageAd was decoded and shown.
        assertEquals(Color.RED, ((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(1, 1));

        // The countdown label is updated by delayed posts that waitUntil lets run.
        waitUntil(() -> count.getText().toString().equals("3S后跳过"));
        // Skip is refused while the countdown runs.
        find(splash, R.id.skipLayout).performClick();
        assertFalse(splash.isFinishing());

        // One second after "1S", the label turns into the skip text and the home screen opens
        // without a tap.
        waitUntil(() -> count.getText().toString().equals("1S后跳过"));
        idleFor(1000);
        assertEquals("跳过广告", count.getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingTheAdOpensHomeThenTheAdPage() throws IOException {
        cacheImageAd("ad6");
        SplashActivity splash = start(SplashActivity.class);
        // A tap on the ad starts two screens: the home screen and the ad page on top of it.
        find(splash, R.id.mAdIv).performClick();

        // Robolectric hands back the latest start first: the ad page, with home beneath it.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The ad page is type 6. Its URL is the backend base followed by the content path and the
        // ad id from the preferences.
        assertEquals(6, page.getIntExtra("type", 0));
        assertEquals(AppTestSupport.backend().baseUrl() + "api/queryContentByAdvertId?advertId=ad6", page.getStringExtra("url"));
        // The second Intent read is the home screen, started before the ad page.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void videoAdPlaysInThePlayer() {
        // Only the view chosen for the video type is checked, so no file is written at this path.
        BaseApplication.mSp.edit().putString("SPLASH_AD_INDEX_URL", "/cache/ad.mp4")
                .putString("SPLASH_AD_INDEX_TYPE", "video").apply();
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(View.VISIBLE, find(splash, R.id.mAdVideo).getVisibility());
        assertEquals(View.GONE, find(splash, R.id.mAdIv).getVisibility());
    }

    @Test
    public void homeFetchesTheNextSplashAdInTurn() {
        MainActivity main = start(MainActivity.class);
        // The fetch runs in the background. A non-empty URL means the download finished and was
        // recorded.
        waitUntil(() -> !BaseApplication.mSp.getString("SPLASH_AD_INDEX_URL", "").isEmpty());
        // The first SPLASH ad of the backend (ad5, splash-1.png) is chosen and downloaded.
        assertEquals(0, BaseApplication.mSp.getInt("SPLASH_AD_INDEX", -1));
        // Index 0 picks the first splash ad, ad5, as an image.
        assertEquals("ad5", BaseApplication.mSp.getString("SPLASH_AD_ID", ""));
        assertEquals("img", BaseApplication.mSp.getString("SPLASH_AD_INDEX_TYPE", ""));
        File file = new File(BaseApplication.mSp.getString("SPLASH_AD_INDEX_URL", ""));
        assertEquals("splash-1.png", file.getName());
        // A non-empty file shows that the image was downloaded, not just named.
        assertTrue(file.length() > 0);

        // The next start of the home tab (here: a pull-to-refresh, once the first load has
        // answered, so that no late answer ends it) takes the next one, ad6.
        waitForAnswers();
        // The old URL is removed so the wait below can tell when the new fetch has finished.
        BaseApplication.mSp.edit().remove("SPLASH_AD_INDEX_URL").apply();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = main.findViewById(R.id.mRefreshLayout);
        // The pull-to-refresh reloads the home tab, which takes the next splash ad.
        refresh.autoRefresh();
        waitUntil(() -> !BaseApplication.mSp.getString("SPLASH_AD_INDEX_URL", "").isEmpty());
        assertEquals("ad6", BaseApplication.mSp.getString("SPLASH_AD_ID", ""));
        // The index moved on by one, to ad6 and its image file.
        assertTrue(BaseApplication.mSp.getString("SPLASH_AD_INDEX_URL", "").endsWith("splash-2.png"));

        // The splash then shows that file.
        SplashActivity splash = start(SplashActivity.class);
        ImageView ad = find(splash, R.id.mAdIv);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(((BitmapDrawable) ad.getDrawable()).getBitmap());
    }

    /** A red PNG in the app's files, stored as the cached splash image ad with this id. */
    private static void cacheImageAd(String adId) throws IOException {
        // The file goes into the app's files directory, and its absolute path is stored, as the
        // splash reads a path from SPLASH_AD_INDEX_URL.
        File file = new File(BaseApplication.getInstance().getFilesDir(), "ad-" + adId + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseApplication.mSp.edit().putString("SPLASH_AD_INDEX_URL", file.getAbsolutePath())
                .putString("SPLASH_AD_INDEX_TYPE", "img").putString("SPLASH_AD_ID", adId).apply();
    }
}
