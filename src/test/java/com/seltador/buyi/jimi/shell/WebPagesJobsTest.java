/*
 * Checks what the web-page screens load for each type extra: the page title, the URL or HTML
 * handed to the WebView, and the close, back and dialer behaviour. Since no X5 core is present,
 * the real android WebView is found by walking each activity's decor view, and Robolectric's
 * ShadowWebView reports the last loaded URL or data. Other tests cover the home banner and
 * make-money button, the page whose server is unreachable behind a closed ServerGate, the ad and
 * announcement screens, and the image browser and viewer. The helpers find a view outside the home
 * tabs by breadth-first search. The backend is asked to decrypt the phone token that the
 * make-money page carries in its URL.
 */
package com.seltador.buyi.jimi.shell;

import static com.seltador.buyi.jimi.support.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.support.ServerGate;
import com.seltador.buyi.jimi.ui.activity.AnnouncementDetailActivity;
import com.seltador.buyi.jimi.ui.activity.ImageBrowseActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.ShowImageActivity;
import com.seltador.buyi.jimi.ui.activity.WebActivity;
import com.seltador.buyi.jimi.ui.activity.WebAdActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The web pages by type, the ad page, an announcement, the image browser and the single image. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest extends ShellTestBase {

    @Test
    public void webPageLoadsWhatItsTypeNames() {
        // Types 1 to 3 each fix both the title and the URL; none of them needs a url extra.
        assertPage(web(1), "隐私政策", "https://public.example/隐私政策.html");
        assertPage(web(2), "帮助说明", "https://public.example/wxHelpDesc.html");
        assertPage(web(3), "服务协议", "https://public.example/服务协议.html");

        // The ad URL points at the backend started by AppTestSupport.backend(), so type 4 is
        // expected to load exactly the URL it is given.
        String ad = AppTestSupport.backend().baseUrl() + "api/queryContentByAdvertId?advertId=ad3";
        WebActivity adPage = start(WebActivity.class, new Intent().putExtra("type", 4).putExtra("url", ad));
        assertPage(adPage, "广告详情", ad);
        assertEquals(View.VISIBLE, adPage.findViewById(R.id.mCloseIv).getVisibility());

        // The content is given as it is, with its own "%" and "#", and as UTF-8.
        WebActivity content = start(WebActivity.class, new Intent().putExtra("type", 5)
                .putExtra("title_key", "会员须知").putExtra("content_key", "<p>积分当钱花，满100减10% #会员日</p>"));
        assertEquals("会员须知", title(content));
        // Type 5 loads its HTML through loadDataWithBaseURL, not loadUrl, so the shadow's last
        // recorded data call is read instead of the URL.
        ShadowWebView.LoadDataWithBaseURL html = shadowOf(system(content)).getLastLoadDataWithBaseURL();
        assertEquals("<p>积分当钱花，满100减10% #会员日</p>", html.data);
        assertEquals("utf-8", html.encoding);

        // The splash ad's page (type 6) puts the home screen back when it closes.
        WebActivity splashAd = start(WebActivity.class, new Intent().putExtra("type", 6).putExtra("url", ad));
        // Back on the type-6 page alone is not checked; only after destroy has the page started
        // MainActivity, which is the next intent its shadow records.
        splashAd.findViewById(R.id.mBackIv).performClick();
        destroy(splashAd);
        assertEquals(MainActivity.class.getName(), shadowOf(splashAd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerAndMakeMoneyOpenThePageWithThePhoneTheBackendEncrypted() throws IOException {
        AppTestSupport.loginAs("13800000001");
        BaseApplication.mSp.edit().putString("userName", "张三").apply();
        MainActivity main = start(MainActivity.class);

        // A home banner opens the make-money page too.
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        waitUntil(() -> banner.getRealCount() == 2);
        // The banner's ViewPager2 holds a RecyclerView as its first child. Robolectric does not
        // lay it out, so it is measured and laid out at 1000 by 400 pixels to create the slide
        // views whose first one is clicked.
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        slides.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        slides.layout(0, 0, 1000, 400);
        slides.getChildAt(0).performClick();
        Intent fromBanner = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), fromBanner.getComponent().getClassName());
        // Type 7 is the make-money page, the same type the direct start in the unreachable-server
        // test uses.
        assertEquals(7, fromBanner.getIntExtra("type", 0));

        // The home screen's own button (the Mine tab has one of the same id for its invite code).
        outsideTabs(main, R.id.makeMoneyIv).performClick();
        WebActivity page = follow(main, WebActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.makeMoneyIv).getVisibility());

        // The page first asks the backend to encrypt the phone and only then loads the h5 URL, so
        // the last loaded URL is null or different until that answer is handled.
        waitUntil(() -> url(page) != null && url(page).startsWith("https://h5.example/h5/home?"));
        Uri h5 = Uri.parse(url(page));
        assertEquals("张三", h5.getQueryParameter("nickName"));
        String token = h5.getQueryParameter("phone");
        // The phone query parameter is an encrypted token, so the test asks the backend to decrypt
        // it instead of comparing the raw value.
        assertEquals("13800000001", decrypt(token));
    }

    @Test
    public void phoneLinkInAPageOpensTheDialer() {
        WebActivity page = web(1);
        android.webkit.WebView view = system(page);
        // The page's WebViewClient is called directly with a tel: link; true means the page
        // handled it itself, which it does by starting an ACTION_VIEW intent on that same URI.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void makeMoneyPageThatCannotReachTheServerSaysSoAndStopsLoading() throws IOException {
        AppTestSupport.loginAs("13800000001");
        // A new ServerGate starts shut, so every request the page makes gets HTTP 503; leaving the
        // try block points the app back at the backend.
        try (ServerGate gate = new ServerGate()) {
            WebActivity page = start(WebActivity.class, new Intent().putExtra("type", 7));
            // Exactly one encryptPhone attempt, followed by the network-error toast, shows the
            // failure was reported once and not retried.
            waitUntil(() -> gate.count("api/encryptPhone") == 1 && "网络连接异常,请检查网络".equals(lastToast()));
            // The make-money button is hidden once the page has given up loading.
            assertEquals(View.GONE, page.findViewById(R.id.makeMoneyIv).getVisibility());
        }
    }

    @Test
    public void adPageByTypeAndAnnouncement() {
        WebAdActivity policy = start(WebAdActivity.class, new Intent().putExtra("type", 1));
        // WebAdActivity uses a different host for the same types 1 and 2 than WebActivity does.
        assertPage(policy, "隐私政策", "https://static.example/隐私政策.html");
        WebAdActivity help = start(WebAdActivity.class, new Intent().putExtra("type", 2));
        assertPage(help, "帮助说明", "https://static.example/wxHelpDesc.html");
        String ad = AppTestSupport.backend().baseUrl() + "api/queryContentByAdvertId?advertId=ad4";
        assertPage(start(WebAdActivity.class, new Intent().putExtra("type", 4).putExtra("url", ad)), "广告详情", ad);

        AnnouncementDetailActivity notice = start(AnnouncementDetailActivity.class, new Intent()
                .putExtra("title_key", "每周三会员日").putExtra("content_key", "<p>每周三会员全场8折。</p>"));
        assertEquals("每周三会员日", ((TextView) notice.findViewById(R.id.mTitleTv)).getText().toString());
        // The announcement shows the HTML content as text, so the tags are gone and trailing
        // whitespace is trimmed before comparing.
        assertEquals("每周三会员全场8折。", ((TextView) notice.findViewById(R.id.mContentTv)).getText().toString().trim());
    }

    @Test
    public void imageBrowserPagesThroughTheImagesAndTheViewerShowsOne() {
        // The shop page passes its shopPicture as the backend gives it: file names. Glide starts
        // afresh, as in a new app process, so that no earlier test's cached picture answers.
        com.bumptech.glide.Glide.tearDown();
        ImageBrowseActivity browser = start(ImageBrowseActivity.class, new Intent()
                .putExtra("image_json_key", "[\"s1-pic-1.png\",\"s1-pic-2.png\"]")
                .putExtra("pos", 1));
        ViewPager pager = browser.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The title is position plus one over the count: pos 1 of two images gives 2/2.
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.titleTv)).getText().toString());
        // The page at pos 1 is the one loaded from the backend's file endpoint; the wait also
        // needs at least one page's ImageView to hold a drawable.
        waitUntil(() -> AppTestSupport.backend().servedFiles().contains("s1-pic-2.png") && shownImages(pager) >= 1);

        String files = AppTestSupport.backend().baseUrl() + "api/file/getFile/";

        // The viewer takes a full URL, unlike the browser, which takes bare file names.
        ShowImageActivity viewer = start(ShowImageActivity.class, new Intent().putExtra("img", files + "cover-c1.png"));
        ImageView image = viewer.findViewById(R.id.ivHead);
        waitUntil(() -> image.getDrawable() != null);
        viewer.findViewById(R.id.ivHead).performClick();
        // A tap on the image closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private WebActivity web(int type) {
        // Starts WebActivity with only a type extra, enough for the types that fix their own URL.
        return start(WebActivity.class, new Intent().putExtra("type", type));
    }

    private static void assertPage(Activity page, String title, String url) {
        assertEquals(title, title(page));
        assertEquals(url, url(page));
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.mTitleTv)).getText().toString();
    }

    /** The system web view the X5 view wraps here (no X5 core is installed). */
    private static android.webkit.WebView system(Activity page) {
        // Fails the test when no WebView exists, so url and the shadow calls never see null.
        android.webkit.WebView found = findWebView(page.getWindow().getDecorView());
        assertNotNull("a web view", found);
        return found;
    }

    /**
     * Depth-first search returning the first android WebView in the tree, or null when the subtree
     * holds none.
     */
    private static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String url(Activity page) {
        // getLastLoadedUrl reflects loadUrl calls only, so it stays null for pages that load data.
        ShadowWebView web = shadowOf(system(page));
        return web.getLastLoadedUrl();
    }

    /** The view with this id that belongs to the home screen itself, not to one of its tabs. */
    static View outsideTabs(MainActivity main, int id) {
        // Breadth-first search, so a matching view nearer the root is found before a deeper one.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(main.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // The tabs' fragments live under fragment_group, so that whole subtree is skipped,
            // children included.
            if (v.getId() == R.id.fragment_group) {
                continue;
            }
            if (v.getId() == id) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Not finding the id fails the test as an AssertionError instead of returning null.
        throw new AssertionError("no such view outside the tabs");
    }

    private static int shownImages(ViewPager pager) {
        int shown = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only pages the ViewPager currently has as children are counted, and each counts once
            // its imageView has a drawable.
            ImageView image = pager.getChildAt(i).findViewById(R.id.imageView);
            if (image != null && image.getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }

    /** The backend's own answer to which phone an encryptPhone token stands for. */
    private static String decrypt(String token) throws IOException {
        // The backend's encryptPhone endpoint is posted a decrypt request carrying the token; its
        // JSON answer holds the phone as the string field data.
        Request request = new Request.Builder().url(AppTestSupport.backend().baseUrl() + "api/encryptPhone")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"mode\":\"decrypt\",\"value\":\"" + token + "\"}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string())
                    .getAsJsonObject().get("data").getAsString();
        }
    }
}
