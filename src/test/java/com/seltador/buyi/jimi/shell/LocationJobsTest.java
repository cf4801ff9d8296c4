/*
 * Checks how the home list picks its city: from a fix delivered through the shadow Tencent
 * location manager, from the default 大庆市 when no fix comes, through the permission and
 * location-service prompts, and from the city picker. Each test sets login, permissions and the
 * location switch before starting MainActivity, then moves time with idleFor and settle. The
 * listed shop ids show which city was queried. The static helpers grant location, build fixes,
 * open the picker dialog by its tag and search a view tree for a text; HomeJobsTest also uses
 * findText.
 */
package com.seltador.buyi.jimi.shell;

import static com.seltador.buyi.jimi.shell.HomeJobsTest.data;
import static com.seltador.buyi.jimi.shell.HomeJobsTest.indexOf;
import static com.seltador.buyi.jimi.shell.HomeJobsTest.shopIds;
import static com.seltador.buyi.jimi.support.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.db.CityBean;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.support.ShadowTencentLocationManager;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The city of the home list from the location SDK, the IP lookup or the default, and the city picker. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest extends ShellTestBase {

    /**
     * A fix in 哈尔滨市 must replace the default city, both in the list and in the city label.
     */
    @Test
    public void aFixFromTheLocationSdkSetsTheCityOfTheList() {
        AppTestSupport.loginAs("13800000001");
        grantLocation();
        MainActivity main = start(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.mRecyclerView);

        // The SDK's part: a fix in 哈尔滨市 (道里区) arrives within the 2 s the tab waits for one.
        assertEquals(1, ShadowTencentLocationManager.listening());
        ShadowTencentLocationManager.deliver(fix("哈尔滨市", "230102", 45.77, 126.62));
        // Advancing 2000 ms ends the tab's wait, and the list is then requested for the delivered
        // fix.
        idleFor(2000);
        // A single id shows the 哈尔滨市 data was asked for, since the default city lists five shops.
        waitUntil(() -> shopIds(shops).size() == 1);
        assertEquals("s5", shopIds(shops).get(0));
        assertEquals("哈尔滨市", ((TextView) main.findViewById(R.id.cityTv)).getText().toString());
    }

    /**
     * Permission and service are on but no fix is delivered: after 2000 ms the list is still
     * empty, and the five default-city shops appear only after 3000 ms more.
     */
    @Test
    public void withoutAFixTheDefaultCityIsUsedAfterTheWait() {
        AppTestSupport.loginAs("13800000001");
        grantLocation();
        MainActivity main = start(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.mRecyclerView);
        idleFor(2000);
        AppTestSupport.settle(100);
        // Still empty at this point, so the default city has not been used yet at the 2 s mark.
        assertTrue(shopIds(shops).isEmpty());
        idleFor(3000);
        waitUntil(() -> shopIds(shops).size() == 5);
    }

    @Test
    public void thePermissionThenTheLocationServicePromptLeadToTheLocatedList() {
        AppTestSupport.loginAs("13800000001");
        // Permission granted, location service off: the daily permission prompt comes first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setLocationEnabled(false);
        MainActivity main = start(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.mRecyclerView);
        // The list loads the default city's five shops while the prompt is up.
        waitUntil(() -> shopIds(shops).size() == 5);
        // location_dialog_show_key records that the permission prompt was shown.
        assertTrue(BaseApplication.mSp.getBoolean("location_dialog_show_key", false));
        TextView content = find(main, R.id.contentTv);
        assertEquals("没有位置信息，小秘无法精准计算距离呢~", content.getText().toString());
        // mSettingTv is the button id in both prompts, so the same lookup after this click reaches
        // the service prompt's button.
        find(main, R.id.mSettingTv).performClick();

        // Then the service prompt, counted as shown today; its button opens the location settings.
        AppTestSupport.settle(100);
        assertEquals("开启位置服务", ((TextView) find(main, R.id.infoTv)).getText().toString());
        assertTrue(BaseApplication.mSp.getBoolean("gps_dialog_show_key", false));
        // A positive value shows that a time of showing was stored along with the flag.
        assertTrue(BaseApplication.mSp.getLong("gps_dialog_show_time_key", 0) > 0);
        find(main, R.id.mSettingTv).performClick();
        // Started for a result, so the return below goes through MainActivity's result handling.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // The user turns location on and comes back: updates start, the prompt closes, and the
        // list is asked again 2 s later with the coordinates of the fix that came meanwhile.
        enableLocationService();
        // Fed back after the service was switched on, as it would be on returning from the
        // settings screen.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // Exactly one listener shows that location updates were started once on return.
        assertEquals(1, ShadowTencentLocationManager.listening());
        ShadowTencentLocationManager.deliver(fix("哈尔滨市", "230102", 45.77, 126.62));
        idleFor(2000);
        // A distance this large for s1, a shop of the default city, shows that the coordinates
        // from the 哈尔滨市 fix were sent with the request.
        waitUntil(() -> data(shops).get(indexOf(shops, "s1")).getDistance() > 100000);
        // find gives null once the prompt has closed.
        assertNull("the prompt is closed", find(main, R.id.infoTv));
    }

    /**
     * Picking 北京市 changes the label and empties the list, since no seeded shop lies there, and
     * stores one recent-city row with code 110100.
     */
    @Test
    public void thePickedCityIsListedAndRememberedAsRecent() {
        MainActivity main = start(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.mRecyclerView);
        waitUntil(() -> shopIds(shops).size() == 5);

        pick(main, "北京市");
        assertEquals("北京市", ((TextView) main.findViewById(R.id.cityTv)).getText().toString());
        waitUntil(() -> shopIds(shops).isEmpty());
        List<CityBean> saved = BaseApplication.getInstance().getDaoSession().getCityBeanDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("北京市", saved.get(0).getCityname());
        assertEquals("110100", saved.get(0).getCode());

        // Next time the picker lists it under the recent cities; picking the located city again
        // brings the list back and is not stored as recent.
        View list = openPicker(main);
        TextView recent = findText(list, "最近访问城市");
        assertNotNull(recent);
        ViewGroup rows = (ViewGroup) recent.getParent();
        // The view right after the heading in the same parent is the first recent city.
        assertEquals("北京市", ((TextView) rows.getChildAt(rows.indexOfChild(recent) + 1)).getText().toString());
        findText(list, "大庆市").performClick();
        waitUntil(() -> shopIds(shops).size() == 5);
        // The count stays 1, so picking the located city again added no recent row.
        assertEquals(1, BaseApplication.getInstance().getDaoSession().getCityBeanDao().count());
    }

    // ------------------------------------------------------------------ helpers

    static void grantLocation() {
        // Both coarse and fine permissions are granted together.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        enableLocationService();
    }

    static void enableLocationService() {
        // Turns on both the overall location switch and the GPS provider in the shadow manager.
        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A fix in 黑龙江省 as the Tencent SDK reports it. */
    static TencentLocation fix(String city, String cityCode, double lat, double lng) {
        // The province is fixed to 黑龙江省; only the city, its code and the coordinates vary.
        return ShadowTencentLocationManager.fix("黑龙江省", city, cityCode, lat, lng);
    }

    static View openPicker(MainActivity main) {
        com.seltador.buyi.jimi.utils.CommonUtils.debounc(null);
        main.findViewById(R.id.mCityLayout).performClick();
        // Lets the dialog fragment be added before it is looked up by its tag.
        AppTestSupport.settle(50);
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CityPicker");
        assertNotNull("the city picker shows", picker);
        // The decor view of the dialog's own window is returned, because the picker's rows are not
        // in the activity's view tree.
        return picker.getDialog().getWindow().getDecorView();
    }

    static void pick(MainActivity main, String city) {
        // If no view shows this city name, findText returns null and the click throws.
        findText(openPicker(main), city).performClick();
        AppTestSupport.settle(50);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null.
     * contentEquals compares CharSequence content, so styled text matches too; HomeJobsTest finds
     * the 丽人 tab label this way and then climbs to its clickable parent.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
