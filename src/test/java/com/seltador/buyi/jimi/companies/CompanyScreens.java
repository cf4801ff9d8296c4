package com.seltador.buyi.jimi.companies;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.buyi.jimi.support.AppTestSupport;
import com.seltador.buyi.jimi.support.ShadowTencentLocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * What the company and shop job tests share: the device's part of location (permissions, the
 * location service, fixes handed to the listeners the screens registered, see
 * {@link ShadowTencentLocationManager}), installed map apps,
 * the backend's own answer for a path, and view lookups.
 */
final class CompanyScreens {

    private CompanyScreens() {
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> OPENED = new ArrayList<>();

    /** Creates, starts, resumes and shows a screen; {@link #closeAll} destroys it after the test. */
    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> launch(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = org.robolectric.Robolectric.buildActivity(
                type, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), type));
        OPENED.add(controller);
        return controller.setup();
    }

    /** Destroys the screens the test opened, so none stays subscribed to events for later tests. */
    static void closeAll() {
        AppTestSupport.closeScreens(OPENED);
    }

    /** Ends a screen this test opened (pause, stop, destroy), as the system does once it has finished. */
    static void leave(Activity screen) {
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) {
            if (c.get() == screen) {
                c.pause().stop().destroy();
                OPENED.remove(c);
                return;
            }
        }
        throw new AssertionError("not opened here: " + screen);
    }

    /** Location permissions granted and the location service on (or off). */
    static void locationReady(boolean serviceOn) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationService(serviceOn);
    }

    static void locationService(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(on);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** The SDK's fix, to every listener registered now; returns how many got it. */
    static int fix(double lat, double lon) {
        return ShadowTencentLocationManager.deliver(ShadowTencentLocationManager.fix(lat, lon));
    }

    static boolean listening(Object screen) {
        return ShadowTencentLocationManager.isListening(screen);
    }

    /** A map app installed on the device. */
    static void installMapApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The next activity the application or this activity started, with its intent. */
    static Intent nextIntent(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    static Intent nextAppIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view with this id inside the row at this adapter position, laid out or not. */
    static View rowView(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : (id == 0 ? holder.itemView : holder.itemView.findViewById(id));
    }

    /** All texts shown under a view, in order (for dialogs and rows). */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast (a plain one or one with its own view), or null. */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return toast.getView() == null ? null : String.join("", texts(toast.getView()));
    }

    /** The list of the bottom sheet DialogX shows (numbers or map apps), or null. */
    static RecyclerView dialogList(Activity activity) {
        View cancel = inWindow(activity, com.seltador.buyi.jimi.R.id.mCancelTv);
        for (View v = cancel; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View list = v.findViewById(com.seltador.buyi.jimi.R.id.recyclerView);
            if (list instanceof RecyclerView) {
                return (RecyclerView) list;
            }
        }
        return null;
    }

    /** The view with this id in the window's decor (where DialogX puts its dialogs). */
    static View inWindow(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }
}
