/*
 * Drives a first launch end to end. The backend is brought up, the splash activity is set up and
 * given 200 ms, and its consent OK button is clicked. That click must store initloginFlag as true
 * and start MainActivity. The started intent is then used to build MainActivity, whose category
 * grid and shop list must both fill from the backend.
 */
package com.seltador.buyi.jimi.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher: the first-run consent, then the home tab filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunConsentOkOpensHomeFilledFromBackend() {
        // Called first, only for its side effect, so the backend exists before any activity makes
        // a request.
        AppTestSupport.backend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog is looked up only after 200 ms of settling.
        AppTestSupport.settle(200);

        // Searched in the whole decor view; null means no dialog appeared, and the next assert
        // reports it.
        View ok = splash.getWindow().getDecorView().findViewById(R.id.btnOk);
        assertNotNull("the consent dialog shows", ok);
        ok.performClick();

        // The default of false makes a missing key fail the assert.
        assertTrue(BaseApplication.mSp.getBoolean("initloginFlag", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The splash's own intent is reused, so MainActivity gets whatever extras the splash put
        // in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView categories = main.findViewById(R.id.cateRecyclerView);
        RecyclerView shops = main.findViewById(R.id.mRecyclerView);
        // Passes only when both adapters hold rows; one filled list alone keeps the wait going.
        AppTestSupport.waitUntil(() -> categories.getAdapter().getItemCount() > 0
                && shops.getAdapter().getItemCount() > 0);
    }
}
