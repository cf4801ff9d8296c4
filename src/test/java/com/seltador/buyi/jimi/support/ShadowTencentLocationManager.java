package com.seltador.buyi.jimi.support;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's part of the Tencent location SDK (its positioning component is a dex loaded at
 * run time, which a JVM cannot load, so its update calls fail here): it keeps the listeners the
 * screens register and remove, and a test hands those still registered the fix the device would
 * report.
 */
@Implements(TencentLocationManager.class)
public class ShadowTencentLocationManager {

    private static final List<TencentLocationListener> listeners = new CopyOnWriteArrayList<>();

    @Implementation
    protected int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return 0;
    }

    @Implementation
    protected void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    @Resetter
    public static void reset() {
        listeners.clear();
    }

    /** How many listeners wait for fixes. */
    public static int listening() {
        return listeners.size();
    }

    /** Whether this listener (a screen) waits for fixes. */
    public static boolean isListening(Object listener) {
        return listeners.contains(listener);
    }

    /** The device reports this fix to every listener registered now; returns how many got it. */
    public static int deliver(TencentLocation fix) {
        int n = 0;
        for (TencentLocationListener listener : listeners) {
            listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "");
            n++;
        }
        return n;
    }

    /** A network fix at this place, as the SDK reports it (no city). */
    public static TencentLocation fix(double lat, double lon) {
        return fix(null, null, null, lat, lon);
    }

    /** A network fix as the SDK reports it; members the app does not read answer 0, false or null. */
    public static TencentLocation fix(String province, String city, String cityCode, double lat, double lon) {
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude":
                            return lat;
                        case "getLongitude":
                            return lon;
                        case "getProvince":
                            return province;
                        case "getCity":
                            return city;
                        case "getCityCode":
                            return cityCode;
                        case "getProvider":
                            return TencentLocation.NETWORK_PROVIDER;
                        case "toString":
                            return city != null ? city : "fix " + lat + "," + lon;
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
    }
}
