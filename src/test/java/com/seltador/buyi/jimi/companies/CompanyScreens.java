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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltador.buyi.jimi.support.AppTestSupport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the company and shop job tests share: the device's part of location (permissions, the
 * location service, fixes handed to the listeners the screens registered), installed map apps,
 * the backend's own answer for a path, and view lookups.
 */
final class CompanyScreens {

    private CompanyScreens() {
    }

    /**
     * The Tencent location SDK's manager as the device runs it: it keeps the listeners the screens
     * register and remove, and the test plays the SDK's fixes to those still registered.
     */
    @Implements(TencentLocationManager.class)
    public static class ShadowTencentLocationManager {
        static final List<TencentLocationListener> LISTENERS = new ArrayList<>();

        @Implementation
        protected int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
            if (!LISTENERS.contains(listener)) {
                LISTENERS.add(listener);
            }
            return 0;
        }

        @Implementation
        protected void removeUpdates(TencentLocationListener listener) {
            LISTENERS.remove(listener);
        }
    }

    /**
     * Forgets the last tap CommonUtils.debounc remembers in static fields, which outlive a test in
     * Robolectric's shared class loader while the clock starts over (as a new app process would).
     */
    static void freshTaps() {
        try {
            Class<?> utils = com.seltador.buyi.jimi.utils.CommonUtils.class;
            java.lang.reflect.Field id = utils.getDeclaredField("lastClickId");
            java.lang.reflect.Field time = utils.getDeclaredField("lastClickTime");
            id.setAccessible(true);
            time.setAccessible(true);
            id.setInt(null, View.NO_ID - 1);
            time.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) {
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPENED.clear();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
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
        TencentLocation location = (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude":
                            return lat;
                        case "getLongitude":
                            return lon;
                        case "getProvider":
                            return TencentLocation.NETWORK_PROVIDER;
                        case "toString":
                            return "fix " + lat + "," + lon;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) return false;
                            if (type == int.class) return 0;
                            if (type == long.class) return 0L;
                            if (type == float.class) return 0f;
                            if (type == double.class) return 0d;
                            return null;
                    }
                });
        List<TencentLocationListener> now = new ArrayList<>(ShadowTencentLocationManager.LISTENERS);
        for (TencentLocationListener listener : now) {
            listener.onLocationChanged(location, TencentLocation.ERROR_OK, "");
        }
        return now.size();
    }

    static boolean listening(Object screen) {
        return ShadowTencentLocationManager.LISTENERS.contains(screen);
    }

    /** A map app installed on the device. */
    static void installMapApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The backend's data for a GET path, asked with the logged-in member's token. */
    static JsonObject backendGet(String pathAndQuery) {
        String token = com.seltador.buyi.jimi.app.BaseApplication.mSp.getString("TOKEN_KEY", "");
        Request request = new Request.Builder().url(AppTestSupport.backend().baseUrl() + pathAndQuery)
                .header("authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A gate in front of the backend stand-in: while shut it answers every request with HTTP 503
     * (the server unreachable for the app), once opened it passes requests through unchanged.
     */
    static final class Gate implements AutoCloseable {
        private final com.sun.net.httpserver.HttpServer server;
        volatile boolean open;

        Gate() throws IOException {
            String target = AppTestSupport.backend().baseUrl();
            server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ex -> {
                byte[] body = new byte[0];
                int status = 503;
                if (open) {
                    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                            target + ex.getRequestURI().toString().replaceFirst("^/", "")).openConnection();
                    c.setRequestMethod(ex.getRequestMethod());
                    for (String h : new String[]{"Authorization", "Content-Type"}) {
                        if (ex.getRequestHeaders().getFirst(h) != null) {
                            c.setRequestProperty(h, ex.getRequestHeaders().getFirst(h));
                        }
                    }
                    byte[] in = readAll(ex.getRequestBody());
                    if (in.length > 0) {
                        c.setDoOutput(true);
                        c.getOutputStream().write(in);
                    }
                    status = c.getResponseCode();
                    for (java.util.Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                        if (h.getKey() != null && !h.getKey().equalsIgnoreCase("Content-Length")
                                && !h.getKey().equalsIgnoreCase("Transfer-Encoding")) {
                            ex.getResponseHeaders().put(h.getKey(), h.getValue());
                        }
                    }
                    body = readAll(status >= 400 ? c.getErrorStream() : c.getInputStream());
                }
                ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                try (java.io.OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }

        /** Points the app's backend setting at the gate (for screens built from now on). */
        Gate use() {
            System.setProperty(com.seltador.buyi.jimi.di.module.HttpModule.BASE_URL_PROPERTY,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            return this;
        }

        private static byte[] readAll(java.io.InputStream in) throws IOException {
            if (in == null) {
                return new byte[0];
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        @Override
        public void close() {
            server.stop(0);
            AppTestSupport.backend();
        }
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
